/*
 * Runs one round of the tap game: a short countdown, then a number that counts down and wraps,
 * which the player must tap while it equals the target shown above it. Two Handlers drive the
 * timing, countdownHandler for the 3-2-1-GO ticks and bounceHandler for the counting ticks. Both
 * runnables change only shared fields and pass every view update to uiHandler as a message. Each
 * right tap raises score, and through the two level tables this shortens the tick delay and widens
 * the counting range. A wrong tap stops both runnables and starts AsyncTask_Api job 0, whose
 * callApi posts achievements and the leaderboard score and whose finishApi opens the game-over
 * screen.
 */
package com.braretor.game_canyoutap;

import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.anjlab.android.iab.v3.TransactionDetails;
import com.google.android.gms.games.Games;
import com.dalsara.dalsara_lib.asyntask.AsyncTask_Api;
import com.dalsara.dalsara_lib.asyntask.AsyncTask_ApiListener;
import com.dalsara.dalsara_lib.base.BaseFragmentActivity;
import com.dalsara.dalsara_lib.base.BaseInit;
import com.dalsara.dalsara_lib.base.GlobalVars;
import com.dalsara.dalsara_lib.util.Constant;
import com.dalsara.dalsara_lib.util.Util;
import com.dalsara.dalsara_lib.log.DLog;

import org.rocko.bpb.BounceProgressBar;

public class A004Play extends BaseFragmentActivity implements View.OnClickListener, AsyncTask_ApiListener, BaseInit {

    /**
     * Intent extra key read by readScoreFromIntent. A positive value makes the round resume from
     * that score, so the first question then shows that value plus one.
     */
    public static final String ID_SCORE = "id_score";

    private AudioManager audioManager;
    private Animation countdownAnim;
    private Animation slideInAnim;
    private Animation slideOutAnim;
    /**
     * Set in the msgGameOver branch rather than in onWrongAnswer, so it becomes true only once the
     * queued message runs. initData clears it for a new round.
     */
    private boolean gameOver = false;

    private TextView leftHeaderText;
    private TextView titleText;
    private TextView soundToggleText;
    private TextView questionText;
    private TextView numberText;
    private TextView scoreText;
    private TextView countdownText;

    private View layoutRoot;

    private BounceProgressBar progressBar;

    /**
     * Starts at -1 because createQuestion increments before it picks a level, so the first
     * question of a fresh round shows 0.
     */
    private int score = -1;

    private Handler uiHandler = null;

    /**
     * The value currently counting down. bounceRunnable decrements it, and the msgShowNumber
     * branch resets it to maxNumber once it drops below 0.
     */
    private int displayedNumber = 0;
    private int targetNumber = 0;

    /**
     * The what codes sent to uiHandler. Its callback tells them apart with an if chain, so each
     * must stay distinct.
     */
    private final int msgShowQuestion = 0;
    private final int msgGameOver = 1;
    private final int msgCountdown = 2;
    private final int msgShowNumber = 3;

    /**
     * Tick interval in milliseconds for bounceRunnable. The 11 entries match the 11 score bands in
     * getDelayForLevel.
     */
    private final int[] delayTable = {800, 700, 600, 450, 350, 200, 100, 50, 20, 5, 1};
    private int currentDelay = delayTable[0];
    /**
     * Value the count restarts from after a wrap, picked by the same score bands in
     * getMaxNumberForLevel. The initial 10 is replaced by the first createQuestion before any
     * counting starts.
     */
    private final int[] maxNumberTable = {7, 10, 15, 20, 35, 50, 100, 300, 500, 1000, 2000};
    private int maxNumber = maxNumberTable[1];

    /**
     * Filled on first use by loadColors from the colors_value array.
     */
    private int[] colorValues = null;

    private Handler countdownHandler = new Handler();
    private Handler bounceHandler = new Handler();
    /**
     * Decremented before each countdown label is shown, so 5 yields the labels 3, 2, 1, GO.
     * initData sets it back to 5.
     */
    private int countdownSeconds = 5;
    private final int startLevel = 0;
    /**
     * Holds at most one submit job at a time: startApi cancels any earlier job, and onIDestroy
     * cancels the current one.
     */
    private AsyncTask_Api apiTask = null;
    /**
     * Runs on countdownHandler. The text change goes through uiHandler msgCountdown instead of
     * touching views here.
     */
    private Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            countdownSeconds--;
            // Traced from 5, ticks one second apart leave 4, 3, 2 and 1 and show 3, 2, 1 and GO.
            // The fifth tick reaches 0 and starts the round without reposting.
            if (countdownSeconds <= 0) {
                initData();
                return;
            }
            uiHandler.sendEmptyMessage(msgCountdown);
            countdownHandler.postDelayed(this, 1000);
        }
    };

    /**
     * One tick of the counting number. The delay is reread on every post, so a new level's speed
     * applies from the next tick. Wrapping below zero happens in msgShowNumber, not here.
     */
    private Runnable bounceRunnable = new Runnable() {
        @Override
        public void run() {
            displayedNumber--;
            uiHandler.sendEmptyMessage(msgShowNumber);
            bounceHandler.postDelayed(this, currentDelay);
        }
    };

    @Override
    public void onICreate(Bundle savedInstanceState) {
        initView();
    }

    @Override
    public void onIDestroy() {
        // Both runnables repost themselves, so they must be removed here, or they would keep
        // posting messages after the screen is gone.
        countdownHandler.removeCallbacks(countdownRunnable);
        bounceHandler.removeCallbacks(bounceRunnable);
        if (apiTask != null) {
            apiTask.cancel(true);
        }
    }

    @Override
    public void onIKeyDown() {
    }

    @Override
    public void onIStop() {
    }

    @Override
    public void onIStart() {
    }

    @Override
    public void onIActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onIAttachFragment(Fragment fragment) {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Volume keys are consumed and applied to the music stream, with the system volume UI
        // shown. Back goes to the main screen. Any other key returns false, so it is reported as
        // unhandled.
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_DOWN: {
                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                        AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
                return true;
            }
            case KeyEvent.KEYCODE_VOLUME_UP: {
                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                        AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
                return true;
            }
            case KeyEvent.KEYCODE_BACK: {
                goToMain();
                return true;
            }
        }
        return false;
    }

    @Override
    public void onIPause() {
    }

    @Override
    public void onIResume() {
    }

    @Override
    public void initView(View v) {
    }

    /**
     * Builds the screen, creates uiHandler and, through setQuestionVisible(false), starts the
     * countdown. It must run before initData, whose runnables send messages to uiHandler.
     */
    @Override
    public void initView() {
        setContentView(R.layout.a004play);
        layoutRoot = findViewById(R.id.a004_layout);
        leftHeaderText = findViewById(R.id.header_tv_left);
        titleText = findViewById(R.id.header_tv_title);
        soundToggleText = findViewById(R.id.header_tv_right);
        countdownText = findViewById(R.id.a004_number_countdown);
        leftHeaderText.setBackgroundResource(R.drawable.btn_undo_on_off);
        soundToggleText.setBackgroundResource(R.drawable.btn_sound_on_off);
        leftHeaderText.setVisibility(View.VISIBLE);
        soundToggleText.setVisibility(View.VISIBLE);
        questionText = findViewById(R.id.a004_tv_question);
        progressBar = findViewById(R.id.a004_pb_bounce);
        numberText = findViewById(R.id.a004_tv_number);
        scoreText = findViewById(R.id.a009_tvScore);
        countdownAnim = AnimationUtils.loadAnimation(mContext, R.anim.game_tile_flipover_fade_out);
        slideInAnim = AnimationUtils.loadAnimation(mContext, R.anim.slide_right_in);
        slideOutAnim = AnimationUtils.loadAnimation(mContext, R.anim.slide_right_out);
        leftHeaderText.setOnClickListener(this);
        soundToggleText.setOnClickListener(this);
        numberText.setOnClickListener(this);

        initAds();

        // No Looper is given, so the Handler uses the thread running initView. Returning false
        // from this callback lets the Handler's own handleMessage run as well.
        uiHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (msg.what == msgShowQuestion) {
                    // Shows the score and target that createQuestion has just set, then slides the
                    // target in.
                    scoreText.setText(String.valueOf(score));
                    questionText.setText(String.valueOf(targetNumber));
                    questionText.startAnimation(slideInAnim);
                } else if (msg.what == msgGameOver) {
                    gameOver = true;
                    startApi(0);
                } else if (msg.what == msgCountdown) {
                    countdownText.startAnimation(countdownAnim);
                    // countdownSeconds has already been decremented, so a value of 4 shows 3 and a
                    // value of 1 shows GO.
                    if (countdownSeconds < 2) {
                        countdownText.setText("GO");
                    } else {
                        countdownText.setText(String.valueOf(countdownSeconds - 1));
                    }
                } else if (msg.what == msgShowNumber) {
                    // With maxNumber 7 the text runs 7, 6, ... 0 and then 7 again. displayedNumber
                    // starts at 0, so the first tick of a round shows maxNumber.
                    if (displayedNumber < 0) {
                        displayedNumber = maxNumber;
                    }
                    numberText.setText(String.valueOf(displayedNumber));
                }
                return false;
            }
        });

        titleText.setText(getAppName());
        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);

        loadColors();

        // Hides the game views and posts countdownRunnable with no delay, which starts the
        // countdown.
        setQuestionVisible(false);

        // score is still -1 at this point, so Math.max makes it display as 0 during the countdown.
        scoreText.setText(String.valueOf(Math.max(score, 0)));
        // Picks a random background from colors_value, passing index bounds 0 and length - 1 to
        // Util.randInt.
        layoutRoot.setBackgroundColor(
                colorValues[Util.randInt(random, 0, colorValues.length - 1)]);
        updateSoundIcon();
    }

    @Override
    public void initData() {
        // Removing both runnables first means a repeated call cannot leave two copies of either
        // one posting.
        countdownHandler.removeCallbacks(countdownRunnable);
        bounceHandler.removeCallbacks(bounceRunnable);
        setQuestionVisible(true);
        countdownSeconds = 5;
        // Must come before createQuestion, because createQuestion increments whatever score this
        // leaves.
        readScoreFromIntent();
        gameOver = false;
        createQuestion();
        bounceHandler.postDelayed(bounceRunnable, 0);
    }

    @Override
    public void onClick(View view) {
        // Every click on this screen is counted in the shared GlobalVars.clickCount before it is
        // dispatched.
        GlobalVars.clickCount++;
        switch (view.getId()) {
            case R.id.a004_tv_number:
                checkAnswer();
                break;
            case R.id.header_tv_left:
                goToMain();
                break;
            case R.id.header_tv_right:
                // Flips the inherited isSound flag; updateSoundIcon then saves it and swaps the
                // icon.
                isSound = !isSound;
                updateSoundIcon();
                break;
        }
    }

    private void checkAnswer() {
        // Taps after a wrong one are ignored while the results are submitted.
        if (gameOver) {
            return;
        }
        // Compares against the value at the moment of the tap, not against the text shown on
        // screen.
        if (targetNumber == displayedNumber) {
            playSound(R.raw.sound_correct);
            // The count is not reset here; it continues from its current value at the possibly
            // faster speed of the new level.
            createQuestion();
        } else {
            onWrongAnswer();
        }
    }

    private void onWrongAnswer() {
        playSound(R.raw.sound_incorrect);
        // Stopping both runnables freezes the displayed number while the game-over message is
        // handled.
        countdownHandler.removeCallbacks(countdownRunnable);
        bounceHandler.removeCallbacks(bounceRunnable);
        uiHandler.sendEmptyMessage(msgGameOver);
    }

    private void createQuestion() {
        DLog.d(TAG, "createQuestion");
        // The level bands read score after this increment. For example, going from 8 to 9 gives a
        // 450 ms delay and a maximum of 20.
        score++;
        currentDelay = getDelayForLevel();
        maxNumber = getMaxNumberForLevel();
        // The target is drawn between 0 and maxNumber through Util.randInt, so it lies within the
        // range the count passes through.
        targetNumber = Util.randInt(random, 0, maxNumber);
        uiHandler.sendEmptyMessage(msgShowQuestion);
    }

    /**
     * Score bands: up to 2 gives 800 ms, 3-5 gives 700, 6-7 gives 600, 8-11 gives 450, 12-15 gives
     * 350, 16-25 gives 200, 26-40 gives 100, 41-60 gives 50, 61-100 gives 20, 101-170 gives 5, and
     * anything above gives 1. Each lower-bound test is already implied by the earlier returns.
     */
    private int getDelayForLevel() {
        if (score <= 2) {
            return delayTable[0];
        }
        if (score > 2 && score <= 5) {
            return delayTable[1];
        }
        if (score > 5 && score <= 7) {
            return delayTable[2];
        }
        if (score > 7 && score <= 11) {
            return delayTable[3];
        }
        if (score > 11 && score <= 15) {
            return delayTable[4];
        }
        if (score > 15 && score <= 25) {
            return delayTable[5];
        }
        if (score > 25 && score <= 40) {
            return delayTable[6];
        }
        if (score > 40 && score <= 60) {
            return delayTable[7];
        }
        if (score > 60 && score <= 100) {
            return delayTable[8];
        }
        if (score > 100 && score <= 170) {
            return delayTable[9];
        }
        return delayTable[10];
    }

    /**
     * Uses the same score bands as getDelayForLevel, so speed and range change together. Score 9
     * gives 20, score 30 gives 100, and anything above 170 gives 2000.
     */
    private int getMaxNumberForLevel() {
        if (score <= 2) {
            return maxNumberTable[0];
        }
        if (score > 2 && score <= 5) {
            return maxNumberTable[1];
        }
        if (score > 5 && score <= 7) {
            return maxNumberTable[2];
        }
        if (score > 7 && score <= 11) {
            return maxNumberTable[3];
        }
        if (score > 11 && score <= 15) {
            return maxNumberTable[4];
        }
        if (score > 15 && score <= 25) {
            return maxNumberTable[5];
        }
        if (score > 25 && score <= 40) {
            return maxNumberTable[6];
        }
        if (score > 40 && score <= 60) {
            return maxNumberTable[7];
        }
        if (score > 60 && score <= 100) {
            return maxNumberTable[8];
        }
        if (score > 100 && score <= 170) {
            return maxNumberTable[9];
        }
        return maxNumberTable[10];
    }

    private void updateSoundIcon() {
        // Saves the flag under the same key that A006Settings reads and writes, so both screens
        // share one sound setting.
        mSharedPref.setPreferenceBooleanValue(Constant.SHARE_SOUND, isSound);
        if (!isSound) {
            soundToggleText.setBackgroundResource(R.drawable.btn_mute_on_off);
        } else {
            soundToggleText.setBackgroundResource(R.drawable.btn_sound_on_off);
        }
    }

    private String getAppName() {
        return res.getString(R.string.app_name);
    }

    /**
     * The array is read only once per instance, but each value is logged on every call.
     */
    private void loadColors() {
        if (colorValues == null) {
            colorValues = res.getIntArray(R.array.colors_value);
        }
        for (int colorItem : colorValues) {
            DLog.d(TAG, "color value: " + colorItem);
        }
    }

    /**
     * Opens the main screen and closes this one; count20Click runs after finish().
     */
    private void goToMain() {
        Intent intent = new Intent(mContext, A002Main.class);
        startActivity(intent);
        finish();
        count20Click();
    }

    /**
     * Passes the final score under the key "score", which differs from ID_SCORE, then closes this
     * screen with a fade.
     */
    private void goToGameOver() {
        Intent intent = new Intent(mContext, A007GameOver.class);
        intent.putExtra("score", score);
        startActivity(intent);
        finish();
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        count10Click();
    }

    private void setQuestionVisible(boolean isVisible) {
        if (isVisible) {
            countdownText.setVisibility(View.GONE);
            questionText.setVisibility(View.VISIBLE);
            numberText.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.VISIBLE);
        } else {
            countdownText.setVisibility(View.VISIBLE);
            questionText.setVisibility(View.GONE);
            numberText.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            // Only the hidden branch starts the countdown; showing the views, as initData does,
            // never restarts it.
            countdownHandler.postDelayed(countdownRunnable, 0);
        }
    }

    @Override
    public void onPurchaseBillingHistoryRestored() {
    }

    @Override
    public void onBaseListenerBillingProductPurchased(String productId, TransactionDetails details) {
    }

    @Override
    public void onBillingBillingError(int errorCode, Throwable error) {
    }

    @Override
    public void onBillingBillingInitialized() {
    }

    @Override
    public void updateLayoutSignGoogle() {
    }

    @Override
    public void tokenExpride() {
    }

    @Override
    public Object callApi(int id, Object data) {
        // Job 0 is the only id handled. It posts achievements and then the leaderboard score.
        if (id == 0) {
            postAchievements();
            postHighScore();
        }
        return null;
    }

    @Override
    public void finishApi(int id, Object data) {
        if (id == 0) {
            // Leaves for the game-over screen only when the job finishes, so posting is attempted
            // before the screen changes.
            goToGameOver();
        }
    }

    private void startApi(final int idApi) {
        if (apiTask != null) {
            apiTask.cancel(true);
            apiTask = null;
        }
        apiTask = new AsyncTask_Api(mContext, this, idApi, null);
        apiTask.execute();
    }

    private void postAchievements() {
        // Posting is skipped when there is no connected Google API client.
        if (mGoogleApiClient == null || !mGoogleApiClient.isConnected()) {
            return;
        }
        DLog.d(TAG, "postDataFinishedCount");
        // Each of these five achievements is incremented by 1 on every game over, so all of them
        // accumulate finished games.
        int[] achievementId = new int[]{R.string.achievement_beginner, R.string.achievement_intermediate, R.string.achievement_advanced, R.string.achievement_professional, R.string.achievement_super};

        for (int anAchievementId : achievementId) {
            incrementAchievements(res.getString(anAchievementId), 1);
        }
    }

    private void postHighScore() {
        if (mGoogleApiClient == null || !mGoogleApiClient.isConnected()) {
            return;
        }
        DLog.d(TAG, "postHighScores");
        // Submits the score reached when the wrong tap ended the round.
        Games.Leaderboards.submitScore(mGoogleApiClient, getString(getLeaderboardId()), score);
    }

    private void readScoreFromIntent() {
        try {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                // Bundle.getInt returns 0 when the key is missing, which the next test turns into
                // -1.
                score = bundle.getInt(ID_SCORE);
            }
            // A value of 0 or less becomes -1, so createQuestion starts the round at 0. An extra
            // of 12 makes the first question show 13. If an exception is thrown, it is logged and
            // score keeps its previous value.
            if (score <= 0) {
                score = -1;
            }
        } catch (Exception e) {
            DLog.e(TAG, e.getMessage());
        }
    }

    private int getLeaderboardId() {
        return R.string.leaderboard_highscores;
    }
}
