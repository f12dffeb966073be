/*
 * Shows the end of a game and sends the player onward. Creation runs initView, which inflates the
 * layout, wires both buttons and then calls initData to read the score extra and the stored best.
 * The stored best is only ever raised, never lowered. Both buttons and the back key go through
 * goTo, which starts the next screen and finishes this one, so this screen does not stay behind
 * the one it opens.
 */
package com.braretor.game_canyoutap;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.anjlab.android.iab.v3.TransactionDetails;
import com.dalsara.dalsara_lib.base.BaseFragmentActivity;
import com.dalsara.dalsara_lib.base.BaseInit;

/**
 * Game over. Shows the score A004Play passed under "score" and the best score, which a higher
 * score replaces under "_best". Play again starts a new game; Home and the back key go to the main
 * screen.
 */
public class A007GameOver extends BaseFragmentActivity implements View.OnClickListener, BaseInit {

    /**
     * Both are set in initView before it calls initData, which writes to them, so initData must
     * not run first.
     */
    private TextView scoreText;
    private TextView bestText;

    @Override
    public void onICreate(Bundle savedInstanceState) {
        initView();
    }

    @Override
    public void initView() {
        setContentView(R.layout.a007gameover);
        scoreText = findViewById(R.id.a007_tv_score);
        bestText = findViewById(R.id.a007_tv_best);
        findViewById(R.id.a007_btn_play_again).setOnClickListener(this);
        findViewById(R.id.a007_btn_home).setOnClickListener(this);
        initData();
    }

    @Override
    public void initView(View view) {
    }

    @Override
    public void initData() {
        // A missing extra reads as 0, which can never raise the best above its default.
        int score = getIntent().getIntExtra("score", 0);
        int best = getIntShare("_best", 0);
        // Strictly greater, so a tie writes nothing: with 5 stored, a score of 7 saves 7 and a
        // score of 3 leaves 5.
        if (score > best) {
            best = score;
            mSharedPref.setPreferenceIntValue("_best", best);
        }
        scoreText.setText(String.valueOf(score));
        bestText.setText(String.valueOf(best));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.a007_btn_play_again:
                goTo(A004Play.class);
                break;
            case R.id.a007_btn_home:
                goTo(A002Main.class);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goTo(A002Main.class);
            // Returning true consumes the key, so the default back handling does not also run.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void goTo(Class<?> screen) {
        startActivity(new Intent(mContext, screen));
        // Finishing right after the start means back from the next screen does not return here.
        finish();
    }

    @Override
    public void onIStart() {
    }

    @Override
    public void onIResume() {
    }

    @Override
    public void onIPause() {
    }

    @Override
    public void onIStop() {
    }

    @Override
    public void onIDestroy() {
    }

    @Override
    public void onIActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onIAttachFragment(Fragment fragment) {
    }

    @Override
    public void onIKeyDown() {
    }

    @Override
    public void onBillingBillingInitialized() {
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
    public void updateLayoutSignGoogle() {
    }
}
