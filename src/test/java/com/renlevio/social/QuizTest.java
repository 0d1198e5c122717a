/*
 * Robolectric tests of the practice home, the question page and saved questions, run against a
 * local HttpServer that passes requests to QuizServer over stubs/quizserver/data. The static
 * status field, reset before each test, switches that server to a bare error status or a dropped
 * connection, so the failure toasts can be checked. Answers come in on other threads, so waitFor
 * keeps idling the main looper until a view or toast shows the expected text. Saved-question
 * checks use LocalQuestionModel and FileUtil on the same application context that the app writes
 * to.
 */
package com.renlevio.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.renlevio.social.bee.MainActivity;
import com.renlevio.social.xiaofud.questionpage.LocalQuestionModel;
import com.renlevio.social.xiaofud.questionpage.activities.QuestionActivity;
import com.renlevio.social.xiaofud.questionpage.bean.Question;
import com.renlevio.social.xiaofud.util.FileUtil;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.function.BooleanSupplier;

import quizserver.QuizServer;
import renlevio.socialsubjectsystem.R;

/** The practice home, the question page and the saved questions, against the quiz stand-in. */
@RunWith(RobolectricTestRunner.class)
public class QuizTest {
    /** 0 serves the stand-in's data, a status answers with it, -1 drops the connection. */
    private static volatile int status;
    private final Context context = RuntimeEnvironment.getApplication();

    // The app builds its Retrofit once, so every test talks to this one address.
    @BeforeClass
    public static void startServer() throws IOException {
        // The data path is relative to the working directory, which is the project root in a Maven
        // run.
        QuizServer quiz = new QuizServer(new File("stubs/quizserver/data"));
        // Port 0 lets the system pick a free port; the real port is read back for quiz.api below.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            if (status < 0) {
                // Throwing from the handler makes the server close the connection without a
                // response, which the app reports as a network error.
                throw new IOException("dropped");
            } else if (status > 0) {
                // A length of -1 sends the status with no body.
                exchange.sendResponseHeaders(status, -1);
                exchange.close();
            } else {
                quiz.handle(exchange);
            }
        });
        server.start();
        System.setProperty("quiz.api", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    @Before
    public void serveData() {
        // status is static, and a test may leave it at 500 or -1, so each test starts on real data
        // again. It is volatile because the server's own thread reads it.
        status = 0;
    }

    private static void waitFor(BooleanSupplier shown) throws InterruptedException {
        // Polls for up to 5000 ms. Each pass runs whatever has been posted to the main looper,
        // then sleeps 10 ms so the network thread can move on.
        for (long end = System.currentTimeMillis() + 5000; !shown.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // The condition is checked once more so that a timeout fails the test instead of returning
        // quietly.
        assertTrue(shown.getAsBoolean());
    }

    private static void waitForToast(String text) throws InterruptedException {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static QuestionActivity openSubject(String subject) {
        // Both statics are set before setupActivity, which runs the activity through onCreate and
        // onResume.
        QuestionActivity.CURRENT_ID = 0;
        QuestionActivity.SUBJECT = subject;
        return Robolectric.setupActivity(QuestionActivity.class);
    }

    private static void waitForQuestion(QuestionActivity activity, String prefix) throws InterruptedException {
        View root = activity.getWindow().getDecorView();
        // The question text begins with its number and a dot, so a prefix such as "2." tells which
        // question is shown.
        waitFor(() -> text(root, R.id.questionText).startsWith(prefix));
    }

    private static Question question(String subject, int id) {
        // Question has only getters, so test data is built by parsing JSON. For ("fljc", 3) this
        // gives id "3", text "问3" and the answers 对 (isRight 1) and 错 (isRight 0).
        return new Gson().fromJson("{\"id\": \"" + id + "\", \"subject\": \"" + subject + "\", \"question\": \"问" + id
                + "\", \"answer\": [{\"text\": \"对\", \"isRight\": 1}, {\"text\": \"错\", \"isRight\": 0}]}", Question.class);
    }

    @Test
    public void practiceHomeShowsCounts() throws InterruptedException {
        View root = Robolectric.setupActivity(MainActivity.class).getWindow().getDecorView();
        // The counts load asynchronously, so the first one is awaited. They are the sizes of the
        // subjects' data files: 3 for fljc, and 0 for a subject that has no questions.
        waitFor(() -> text(root, R.id.fljc).equals("法律基础: 3"));
        assertEquals("思修道德: 2", text(root, R.id.sxdd));
        assertEquals("毛泽东思想: 0", text(root, R.id.mzdsx));
        assertEquals("马克思主义: 0", text(root, R.id.mkszy));
        assertEquals("中国近代史: 1", text(root, R.id.zgjds));

        // A bare 500 makes the home screen show just the code as a toast.
        status = 500;
        Robolectric.setupActivity(MainActivity.class);
        waitForToast("500");
    }

    @Test
    public void questionPageSteps() throws InterruptedException {
        QuestionActivity activity = openSubject("fljc");
        waitForQuestion(activity, "1.我国的根本大法是");
        Spanned answers = (Spanned) ((TextView) activity.findViewById(R.id.answerText)).getText();
        assertEquals("\nA.宪法\nB.刑法\nC.民法典\n", answers.toString());
        // Only the first bold span and the first colour span are checked, and the bold one must
        // cover exactly option A.
        StyleSpan bold = answers.getSpans(0, answers.length(), StyleSpan.class)[0];
        assertEquals(Typeface.BOLD, bold.getStyle());
        assertEquals("A.宪法", answers.subSequence(answers.getSpanStart(bold), answers.getSpanEnd(bold)).toString());
        assertEquals(0xFF4682B4, answers.getSpans(0, answers.length(), ForegroundColorSpan.class)[0].getForegroundColor());

        activity.findViewById(R.id.nextButton).performClick();
        waitForQuestion(activity, "2.");
        activity.findViewById(R.id.prevButton).performClick();
        waitForQuestion(activity, "1.");
        EditText number = activity.findViewById(R.id.numberText);
        // The page still goes to question 3, so spaces around the number are tolerated.
        number.setText(" 3 ");
        activity.findViewById(R.id.gotoButton).performClick();
        waitForQuestion(activity, "3.");
        // After a blank number, pressing next on the last of fljc's three questions shows the edge
        // message and question 3 stays.
        number.setText(" ");
        activity.findViewById(R.id.gotoButton).performClick();
        activity.findViewById(R.id.nextButton).performClick();
        waitForToast("已经是最前/最后的题目了");
        waitForQuestion(activity, "3.");

        // the next visit starts at the last question shown
        waitForQuestion(openSubject("fljc"), "3.");
    }

    @Test
    public void questionPageReportsFailures() throws InterruptedException {
        // 429 has its own message and other statuses show "错误 Code: " plus the code. A dropped
        // connection ends in an "Error: " toast after a network-error toast; showedToast looks at
        // every toast shown, not only the latest.
        status = 429;
        QuestionActivity activity = openSubject("sxdd");
        waitForToast("请放慢速度~");
        status = 500;
        activity.findViewById(R.id.nextButton).performClick();
        waitForToast("错误 Code: 500");
        status = -1;
        activity.findViewById(R.id.nextButton).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast().startsWith("Error: "));
        assertTrue(ShadowToast.showedToast("网络连接错误"));
    }

    @Test
    public void likeButtonSavesAndUnsaves() throws InterruptedException {
        QuestionActivity activity = openSubject("zgjds");
        waitForQuestion(activity, "1.");
        TextView like = activity.findViewById(R.id.likeButton);
        // Saving happens during the click: the file is named subject_id, here zgjds_1, and the
        // button text flips at once.
        like.performClick();
        assertEquals("取消收藏", like.getText().toString());
        assertTrue(FileUtil.fileExists(context, "zgjds_1"));

        // A new page for the same question finds it saved and offers to unsave it.
        QuestionActivity again = openSubject("zgjds");
        waitForQuestion(again, "1.");
        TextView likeAgain = again.findViewById(R.id.likeButton);
        assertEquals("取消收藏", likeAgain.getText().toString());
        likeAgain.performClick();
        assertEquals("收藏", likeAgain.getText().toString());
        assertFalse(FileUtil.fileExists(context, "zgjds_1"));
        // Unsaving also takes the name out of the saved list, so no stale name remains.
        assertTrue(new LocalQuestionModel(context, "SAVED_QUESTION").loadQuestionFilenames().isEmpty());
    }

    @Test
    public void savedListShowsAndRemovesQuestion() {
        new LocalQuestionModel(context, "SAVED_QUESTION").saveQuestion(question("fljc", 3));
        // setupActivity runs onResume, so the list is filled from the saved file before the first
        // card is read.
        RecyclerView list = Robolectric.setupActivity(MainActivity.class).findViewById(R.id.savedQuestionList);
        View card = list.getChildAt(0);
        // The card puts the subject's Chinese name in brackets before the number and the text.
        assertEquals("(法律基础) 3.问3", text(card, R.id.questionText));
        assertEquals("\nA.对\nB.错\n", text(card, R.id.answerText));

        // Removing from the card deletes the file and drops the item from the adapter.
        card.findViewById(R.id.removeQuestion).performClick();
        assertFalse(FileUtil.fileExists(context, "fljc_3"));
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void removeAllQuestionsDeletesEveryFile() {
        LocalQuestionModel model = new LocalQuestionModel(context, "SAVED_QUESTION");
        model.saveQuestion(question("fljc", 1));
        model.saveQuestion(question("sxdd", 2));
        // removeAllQuestions deletes each question file and the SAVED_QUESTION list file itself.
        assertTrue(model.removeAllQuestions());
        assertFalse(FileUtil.fileExists(context, "fljc_1"));
        assertFalse(FileUtil.fileExists(context, "sxdd_2"));
        assertFalse(FileUtil.fileExists(context, "SAVED_QUESTION"));
    }
}
