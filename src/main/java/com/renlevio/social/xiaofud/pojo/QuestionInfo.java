/*
 * Gson data holder for the info response: five Integer counts, each read from the JSON key of the
 * same name through @SerializedName and @Expose, with plain getters and setters.
 */
package com.renlevio.social.xiaofud.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class QuestionInfo {
    /**
     * The fields are Integer rather than int, so a key missing from the JSON leaves the field null
     * instead of 0.
     */
    @SerializedName("fljc")
    @Expose
    private Integer fljc;
    @SerializedName("sxdd")
    @Expose
    private Integer sxdd;
    @SerializedName("mzdsx")
    @Expose
    private Integer mzdsx;
    @SerializedName("mkszy")
    @Expose
    private Integer mkszy;
    @SerializedName("zgjds")
    @Expose
    private Integer zgjds;

    public Integer getFljc() {
        return fljc;
    }

    public void setFljc(Integer fljc) {
        this.fljc = fljc;
    }

    public Integer getSxdd() {
        return sxdd;
    }

    public void setSxdd(Integer sxdd) {
        this.sxdd = sxdd;
    }

    public Integer getMzdsx() {
        return mzdsx;
    }

    public void setMzdsx(Integer mzdsx) {
        this.mzdsx = mzdsx;
    }

    public Integer getMkszy() {
        return mkszy;
    }

    public void setMkszy(Integer mkszy) {
        this.mkszy = mkszy;
    }

    public Integer getZgjds() {
        return zgjds;
    }

    public void setZgjds(Integer zgjds) {
        this.zgjds = zgjds;
    }

    @Override
    public String toString() {
        // Only mkszy and zgjds are printed, and string concatenation prints either one as "null"
        // when it is absent.
        return "马克思: " + mkszy + " 中国近代史: " + zgjds;
    }
}
