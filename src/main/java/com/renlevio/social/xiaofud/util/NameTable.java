/*
 * Static lookup from short subject keys to display names, filled once in the static block; getName
 * returns an empty string for any unknown key.
 */
package com.renlevio.social.xiaofud.util;

import java.util.HashMap;
import java.util.Map;

public class NameTable {
    public final static Map<String,String> NAME_TABLE = new HashMap<>();

    public static String getName(String name){
        if(NAME_TABLE.containsKey(name)) return NAME_TABLE.get(name);
        else return "";
    }

    static{
        NAME_TABLE.put("mkszy","马克思主义");
        NAME_TABLE.put("mzdsx","毛泽东思想");
        NAME_TABLE.put("zgjds","中国近代史");
        NAME_TABLE.put("fljc","法律基础");
        NAME_TABLE.put("sxdd","思修道德");
    }
}
