/*
 * Keeps saved questions in files through FileUtil. Each question is stored as JSON in its own file
 * named subject_id, and an index file, named by the constructor's prefix, holds a JSON array of
 * those file names. Saving writes the question file and then appends its name to the index.
 * Removing deletes the file and then drops the name, and removeAllQuestions deletes every listed
 * file and then the index itself. Separate files named subject_ID keep the last answered id for
 * each subject, and Gson does every conversion to and from JSON.
 */
package com.renlevio.social.xiaofud.questionpage;

import android.content.Context;
import android.util.Log;

import com.renlevio.social.xiaofud.questionpage.bean.Question;
import com.renlevio.social.xiaofud.util.FileUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public class LocalQuestionModel {
    private Context context;
    private Gson gson;
    private String filename;

    private String TAG = getClass().getSimpleName();

    public LocalQuestionModel(Context context, String prefix) {
        this.context = context;
        // The prefix is used as it stands as the index file name.
        this.filename = prefix;
        gson = new Gson();
    }

    public boolean removeAllQuestions() {
        // remove all individual files first
        String content = FileUtil.read(context, filename);
        // With no index file there is nothing saved, and that counts as success.
        if (content == null) {
            return true;
        }
        ArrayList<String> fileArr = gson.fromJson(content, new TypeToken<ArrayList<String>>(){}.getType());
        // The results of the per-file removals are ignored; only removing the index decides the
        // return value.
        for (String file : fileArr) {
            FileUtil.removeFile(context, file);
        }
        // remove array file
        return FileUtil.removeFile(context, filename);
    }

    /**
     * load last answered question ID
     * @return the saved ID if it's found, -1 if not found
     */
    public int loadLastQuestionID(String subject) {
        // For subject "a" the file is "a_ID", and its text is parsed back into an int.
        String content = FileUtil.read(context, subject + "_ID");
        if (content == null) {
            return -1;
        } else {
            return Integer.valueOf(content);
        }
    }

    public boolean saveLastQuestionID(String subject, int lastAnsweredQuestionID) {
        // The id is stored as decimal text, so 42 is written as "42".
        return FileUtil.dump(context, subject + "_ID", "" + lastAnsweredQuestionID);
    }

    public Question loadQuestion(String filename) {
        Log.d(TAG, "loading " + filename);
        Question question;
        String fileContent = FileUtil.read(context, filename);
        // Null is returned when the file can't be read, so callers must check for it.
        if (fileContent == null) {
            Log.d(TAG, "nothing found in" + filename);
            question = null;
        } else {
            question = gson.fromJson(fileContent, Question.class);
        }
        return question;
    }

    public ArrayList<String> loadQuestionFilenames() {
        ArrayList<String> filenameArray = new ArrayList<>();
        String arrayContent = FileUtil.read(context, filename);
        // With no index file the result is an empty list, not null.
        if (arrayContent == null) {
            // array file not found (null)
        } else {
            // array file found
            filenameArray = gson.fromJson(arrayContent, new TypeToken<ArrayList<String>>(){}.getType());
        }
        return filenameArray;
    }

    /**
     * Check if the file of this question exists
     * @param question target question
     * @return true when already exists
     */
    public boolean questionExists(Question question) {
        String individualFilePath = generateQuestionFilename(question);
        return FileUtil.fileExists(context, individualFilePath);
    }

    public boolean saveQuestion(Question question) {
        String individualFilePath = generateQuestionFilename(question);
        // The question file is written before its index entry, so the index never gets a name
        // whose write failed.
        boolean dumpIndividualFileStatus = FileUtil.dump(context, individualFilePath, gson.toJson(question));
        if (!dumpIndividualFileStatus) {
            return false;
        }
        return insertQuestionArray(individualFilePath);
    }

    /**
     * Adds a question file name to the array file
     * @param individualFilePath file name of the question
     * @return is operation successful
     */
    public boolean insertQuestionArray(String individualFilePath) {
        ArrayList<String> arrayList;
        String arrayContent = FileUtil.read(context, filename);
        if (arrayContent == null) {
            // The first save creates the index as a one-element list.
            arrayList = new ArrayList<>();
            arrayList.add(individualFilePath);
        } else {
            arrayList = gson.fromJson(arrayContent, new TypeToken<ArrayList<String>>(){}.getType());
            // Nothing checks for an entry that is already there, so saving the same question twice
            // lists its name twice.
            arrayList.add(individualFilePath);
        }
        return FileUtil.dump(context, filename, gson.toJson(arrayList));
    }

    public boolean removeQuestion(Question question) {
        String individualFilePath = generateQuestionFilename(question);
        // check if the file exists
        if (FileUtil.fileExists(context, individualFilePath)) {
            boolean removeIndividualFileStatus = FileUtil.removeFile(context, individualFilePath);
            if (!removeIndividualFileStatus) {
                return false;
            }
        }
        return removeQuestionArray(individualFilePath);
    }

    public boolean removeQuestionArray(String individualFilePath) {
        String arrayContent = FileUtil.read(context, filename);
        // Without an index there is nothing to remove from, and this reports failure, which
        // removeQuestion passes on.
        if (arrayContent == null) {
            // array file not found
            return false;
        } else {
            // file found
            ArrayList<String> arr = gson.fromJson(arrayContent, new TypeToken<ArrayList<String>>(){}.getType());
            // remove(Object) drops only the first matching name.
            arr.remove(individualFilePath);
            return FileUtil.dump(context, filename, gson.toJson(arr));
        }
    }

    public static String generateQuestionFilename(Question question) {
        // Subject "a" with id 7 gives "a_7". Saving, the existence check and removal all use this
        // one scheme.
        return question.getSubject() + "_" + question.getId();
    }
}
