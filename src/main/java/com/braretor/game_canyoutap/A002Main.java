/*
 * Main activity that hosts the game's screens as fragments in one holder, with a sliding side menu
 * beside them. The left header button and any options item toggle the menu. Menu picks arrive in
 * onSettingSelected and fragment button presses in onBaseListenerItemClick, and both dispatch by
 * position to screen swaps, external pages, ads or billing. A gold pack purchase goes from
 * showBuyGoldDialog through purchaseGoldPack to the billing callback
 * onBaseListenerBillingProductPurchased, which calls runApi. callApi consumes the product and maps
 * it to a gold amount, and finishApi adds that gold to the stored points and redraws the screen
 * last recorded by onBaseListenerStart.
 */
package com.braretor.game_canyoutap;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.anjlab.android.iab.v3.TransactionDetails;
import com.dalsara.dalsara_lib.asyntask.AsyncTask_Api;
import com.dalsara.dalsara_lib.asyntask.AsyncTask_ApiListener;
import com.dalsara.dalsara_lib.base.BaseFragmentActivity;
import com.dalsara.dalsara_lib.base.BaseInit;
import com.dalsara.dalsara_lib.base.BaseListener;
import com.dalsara.dalsara_lib.baseactivity.A007Intro;
import com.dalsara.dalsara_lib.baseactivity.A008Background;
import com.dalsara.dalsara_lib.model.TypeFragment;
import com.dalsara.dalsara_lib.util.Constant;
import com.dalsara.dalsara_lib.util.PermissionUtils;
import com.dalsara.dalsara_lib.util.Util;
import com.dalsara.dalsara_lib.widget.SlidingMenuHolder;
import com.dalsara.dalsara_lib.log.DLog;

/**
 * The Class A002Main.
 */
public class A002Main extends BaseFragmentActivity implements View.OnClickListener, AsyncTask_ApiListener, BaseInit, BaseListener, A005MenuRight.OnSettingSelectedListener {

    /**
     * Ids that runApi passes on and that callApi and finishApi compare to pick their branch.
     */
    private final int apiScreenshot = 2;
    private final int apiPurchase = 3;
    private final int apiThanks = 4;
    
    private TextView titleText;
    private TextView leftButton;
    private TextView rightButton;
    private SlidingMenuHolder slidingMenu;
    private AsyncTask_Api apiTask = null;
    
    @Override
    public void onICreate(Bundle savedInstanceState) {
        // The layout must be set before initView runs, because initView looks up header and menu
        // views.
        setContentView(R.layout.a002main);
        initView();
    }
    
    @Override
    public void onIResume() {
    }
    
    @Override
    public void onIDestroy() {
    }
    
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }
    
    @Override
    public void finishApi(int apiId, Object data) {
        // finishApi expects the screenshot file name as a String, an Integer gold count for
        // apiPurchase, and ignores the data for apiThanks.
        if(apiId == apiScreenshot) {
            Util.sendImageLocal(mContext, (String)data, res.getString(R.string.package_name));
        }
        else if(apiId == apiPurchase){
        	addGold((Integer)data);
        }
        else if(apiId == apiThanks){
        	Toast.makeText(mContext, res.getString(R.string.thank_you_very_much), Toast.LENGTH_SHORT).show();
        }

    }
    
    @Override
    public void onPause() {
        super.onPause();
    }
    
    @Override
    public void initView() {
        // Because initData sits in finally, the ready screen is shown even if a setup step below
        // throws; the rest of the setup after the failing step is skipped.
        try {
            // title
            titleText = findViewById(R.id.header_tv_title);
            titleText.setText(res.getString(R.string.app_name));
            
            // right
            rightButton = findViewById(R.id.header_tv_right);
            rightButton.setOnClickListener(this);
            rightButton.setVisibility(View.INVISIBLE);
            
            // left
            leftButton = findViewById(R.id.header_tv_left);
            leftButton.setBackgroundResource(R.drawable.btn_list_on_off);
            leftButton.setVisibility(View.VISIBLE);
            leftButton.setOnClickListener(this);
            
            // sliding menu
            slidingMenu = findViewById(R.id.slideHolder);
            slidingMenu.setEnabled(true);
            slidingMenu.setDirection(1);
            
            // set base 64
            setBASE_64_KEY("MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAknahP0Z9v98vX+ALSbZH1GNeBjOGdmrubbeujIb9DxToSmSyIn1nFqpSJxLX0CXbJ6wGfxrFnEfXQJvmQrj3Vn0rKMc3ZArGQd9SCXiJBWmL+3yOetbbZgouFUrB0vdfNiZS0tuAXWGSJ5V9NwICN9cAPiQiY5OdRVgGP6M9WGflVw65DCLNCT+EkQgAh7/hoT87I2NHvys6F+6zsr9hCLxZ312cvfVpX+sxkt66NHKEmVGeA7b/pI4Yg6+f5HYsNaE/pf7bwS6dhc4k9S776CYnn5R2ywQbT7iJqnK9E8+tgOX+O641/OFR3+BFE+inxT3hvx0swRx+MDKtEV+htQIDAQAB");

            // create billing
            createBilling();

            // initial ads
            initAds();
            
            // init menulist
            showMenu();

            // create new request permission
            PermissionUtils.checkExternalStorage(this, true);
        }
        catch(Exception e) {
            e.printStackTrace();
        }
        finally {
            // update other data
            initData();
        }
    }
    
    @Override
    public void initData() {
        // read the saved menu index
        mSharedPref.getPreferenceIntValue(Constant.SHARED_MENU_INDEX, -1);
        
        // show the ready screen
        try {
        	showReady();
        }
        catch(Exception e) {
            e.printStackTrace();
        }
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any options item toggles the menu before the default handling runs.
        slidingMenu.toggle();
        return super.onOptionsItemSelected(item);
    }
    
    @Override
    public void onClick(View v) {
    	// Only the left header button is matched; clicks from other views do nothing here.
    	switch (v.getId()) {
			case R.id.header_tv_left:
				slidingMenu.toggle();
				break;
		}
    }
    
    /* (non-Javadoc)
     * @see com.braretor.game_canyoutap.A005MenuRight.OnSettingSelectedListener#onSettingSelected(int)
     */
    @Override
    public void onSettingSelected(int position) {
        // set current
        mSharedPref.setPreferenceIntValue(Constant.SHARED_MENU_INDEX, position);
        
        count10Click();
        
        // Cases that change the main screen close the menu first; cases that open pages, share,
        // show ads or exit leave it as it is. Positions 0, 5 and 8 have no case and do nothing.
        switch(position) {
            // introduction
            case 1:
                slidingMenu.toggle();
                showIntroduction();
                break;
            // main
            case 2:
                slidingMenu.toggle();
                showReady();
                break;
            // get more coins
            case 3:
                slidingMenu.toggle();
                showGetGold();
                break;
            
            // setting
            case 4:
                slidingMenu.toggle();
                showSettings();
                break;
            
            // more games
            case 6:
                slidingMenu.toggle();
                openDeveloperPage();
                break;
            
            // top apps
            case 7:
                showAdsTopApps();
                break;
            
            // blog
            case 9:
                Util.openLink(mContext, "https://apps-blog.example/");
                break;
            
            // second blog
            case 10:
                Util.openLink(mContext, "http://android-apps-blog.example/");
                break;
            
            // rate app
            case 11:
                openRatePage();
                break;
            
            // report
            case 12:
                Util.sendReport(mContext);
                break;
            
            // share
            case 13:
                Util.shareApp(mContext, res.getString(R.string.package_name));
                break;
            
            // comment
            case 14:
                Util.sendComment(mContext);
                break;
            
            // show ads
            case 15:
                showAds();
                break;
            
            // about
            case 16:
                slidingMenu.toggle();
                showAbout();
                break;

            // exit
            case 17:
                showThirdExitDialog();
                break;
        }
    }
    
    /**
     * Sets the title text.
     * 
     * @param title
     *            the new title text
     */
    private void setHeaderTitle(String title) {
        titleText.setText(title);
    }

    /**
     * Shows the ready screen.
     */
    private void showReady() {
        // Each show method swaps a new fragment into the main holder under its own tag and then
        // sets the header title to match.
        swapFragment(R.id.fragment_main_holder, "A003", new A003Ready(), null, true);
        setHeaderTitle(res.getString(R.string.app_name));
    }

    /**
     * Shows the introduction screen.
     */
    private void showIntroduction() {
        swapFragment(R.id.fragment_main_holder, "A007", new A007Intro(), null, true);
        setHeaderTitle(res.getString(R.string.introduction));
    }

    /**
     * Shows the about screen.
     */
    private void showAbout() {
        swapFragment(R.id.fragment_main_holder, "A008", new A008Background(), null, true);
        setHeaderTitle(res.getString(R.string.about));
    }

    /**
     * Shows the get gold screen.
     */
    private void showGetGold() {
        swapFragment(R.id.fragment_main_holder, "A004", new A004GetHints(), null, true);
        setHeaderTitle(res.getString(R.string.get_gold));
    }

    /**
     * Show settings.
     */
    private void showSettings() {
        swapFragment(R.id.fragment_main_holder, "A006", new A006Settings(), null, true);
        setHeaderTitle(res.getString(R.string.settings));
    }

    /**
     * Open developer page.
     */
    private void openDeveloperPage() {
        try {
            // Any exception, for example when no app can handle the view intent, is logged and
            // dropped.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Constant.URL_PLAY_JETVHS)));
        }
        catch(Exception e) {
            DLog.e(TAG, e.getMessage());
        }
    }

    /**
     * Open rate page.
     */
    private void openRatePage() {
        try {
            // The rate page URL is the base constant followed by the package name string.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Constant.URL_PLAY_APP_DEFAULT + res.getString(R.string.package_name))));
        }
        catch(Exception e) {
            DLog.e(TAG, e.getMessage());
        }
    }

    /**
     * Show menu.
     */
    private void showMenu() {
        swapFragment(R.id.fragment_menu_holder, Constant.BASE_A005, new A005MenuRight(), null, true);
    }

    /**
     * Start play.
     */
    private void startPlay() {
        // The play activity replaces this one; finish closes the main screen so it is not left
        // behind.
        Intent intentPlay = new Intent(mContext, A004Play.class);
        startActivity(intentPlay);
        finish();
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.dalsara.dalsara_lib.base.BaseListener#onBaseListenerItemClick(TypeFragment, int,
     * java.lang.Object)
     */
    @Override
    public void onBaseListenerItemClick(TypeFragment typeFromFragment, int position, Object data) {
        // count the click
        updateClickCount();
        // The same position means different buttons depending on which fragment sent the click.
        switch(typeFromFragment) {
        	case A003Ready:
	            switch(position) {
	                // play
	                case 0:
	                    startPlay();
	                    break;
	                
	                // get gold
	                case 1:
	                    showGetGold();
	                    break;
	                
	                // button google play leaderboard
	                case 2:
	                    showLeaderboard();
	                    break;
	                
	                // button google play achievements
	                case 3:
	                    showAchievements();
	                    break;
	                
	                // setting
	                case 4:
	                    showSettings();
	                    break;
	                
	                case 5:
	                    // Donation product; once bought, onBaseListenerBillingProductPurchased
	                    // sends it to the apiThanks branch.
	                    callPurchase("canyoutap_donate");
	                    break;
	                
	                // Positions 6 and 7 both run the same sign-in or sign-out call.
	                case 6:
	                case 7:
	                    callSignIn_Out(R.string.app_id, getLeaderboardId());
	                    break;
	                case 8:
	                    openDeveloperPage();
	                    break;
	                case 9:
	                    openRatePage();
	                    break;
	            }
	            break;
	        //A004GetHints
        	case A004GetHints:
	            switch (position){
		            case 0:
		            	openDeveloperPage();
		            	break;
		            case 2:
		            	showBuyGoldDialog();
		            	break;
		            case 3:
		            	callPurchase("canyoutap_donate");
		            	break;
		            // Any position other than 0, 2 or 3, such as 1, shows an ad.
		            default :
		            	showAdsNoCheck();
		            	break;
	            }
	            
	            break;
	        case A006Settings:
	        	switch (position) {
		            case 0:
		            	openRatePage();
		            	break;
		            case 1:
		            	openDeveloperPage();
		            	break;
		            case 2:
		            	showAdsTopApps();
		            	break;
		            case 3:
		            	callPurchase("canyoutap_donate");
		            	break;
		            default :
		            	break;
	            }
	        	break;
        }
    }

	@Override
	public void onBaseListenerStart(TypeFragment typeFragmentActivity) {
		// Remembers which fragment last started; addGold uses it to decide which screen to redraw.
		this.typeFragmentActivity = typeFragmentActivity;
    }

	@Override
    public Object callApi(int apiId, Object object) {
        try {
        	// Returns null whenever a branch yields no value: a failed screenshot save, the thanks
        	// branch, or any exception.
        	if(apiId == apiScreenshot) {
	            // Using the current time in milliseconds gives each screenshot file a different
	            // name.
	            String nameBitmap = "_canyoutap_" + System.currentTimeMillis() + ".png";
	            if(Util.saveBitmap(mContext, takeScreenshot(), nameBitmap)) {
	                return nameBitmap;
	            }
	        }
	        else if(apiId == apiPurchase) {
	        	String productId = (String) object;
	        	// The product is consumed before its gold value is returned, for example
	        	// canyoutap_buy_250 returns 250.
	        	consumePurchase(productId);
	            return getGoldForProduct(productId);
	        }
	        else if(apiId == apiThanks){
	        	consumePurchase((String) object);
	        }
        }
        catch(Exception e) {
        	DLog.e(TAG, e.getMessage());
        }
        return null;
    }
	
	/**
	 * Run api.
	 *
	 * @param apiId the api id
	 * @param object the object
	 */
	private void runApi(int apiId, Object object) {
        // Any running task is cancelled first, so only the latest request is still active.
        if(apiTask != null) {
        	apiTask.cancel(true);
        	apiTask = null;
        }
        apiTask = new AsyncTask_Api(mContext, this, apiId, object);
        apiTask.execute();
    }

	@Override
	public void onBaseListenerVibrate(TypeFragment typeFromFragment) {
		// get value vibrate
        isVibrate = mSharedPref.getPreferenceBooleanValue(Constant.SHARE_VIBRATE);
        playVibrate();
	}
	
	@Override
	public void onBaseListenerPlaySound(TypeFragment typeFromFragment, int resId) {
		 // get value sound
        isSound = mSharedPref.getPreferenceBooleanValue(Constant.SHARE_SOUND);
        // isSound is refreshed for every fragment, but only the ready and Settings screens play
        // sounds.
        switch (typeFromFragment) {
			case A003Ready:
			case A006Settings:
				playSound(resId);
				break;
			default:
				break;
		}
	}
	
	@Override
	public void onBaseListenerShowAds(TypeFragment typeFromFragment) {
		showAdsNoCheck();
	}
	
	/**
     * Show leaderboard.
     */
    private void showLeaderboard(){
        // Uses the leaderboard id from the string resource and the best score saved in
        // preferences.
        showHighscore(getString(getLeaderboardId()), getBestScore());
    }

	/**
	 * Gets the best score.
	 *
	 * @return the best score
	 */
	private int getBestScore(){
		// Returns 0 when preferences are not available, as well as when no score has been saved.
		if(mSharedPref == null)
    		return 0;
    	return mSharedPref.getPreferenceIntValue("_best", 0);
	}
	
	/**
	 * @see com.dalsara.dalsara_lib.base.BaseFragmentActivity#onPurchaseBillingHistoryRestored()
	 */
	@Override
	public void onPurchaseBillingHistoryRestored() {

	}
	
	/**
	 * @see com.dalsara.dalsara_lib.base.BaseFragmentActivity#onBillingBillingInitialized()
	 */
	@Override
	public void onBillingBillingInitialized() {

	}

	/**
	 * @see com.dalsara.dalsara_lib.base.BaseFragmentActivity#onBillingBillingError(int, java.lang.Throwable)
	 */
	@Override
	public void onBillingBillingError(int errorCode, Throwable error) {
		
	}
	
    /**
     * Purchase gold pack.
     * 
     * @param which
     *            the which
     */
    private void purchaseGoldPack(final int which) {
    	// Does nothing when billing was not created. Dialog indices 0 to 3 map to the four packs,
    	// so the order of array_buy_gold has to match these cases, and any other index buys
    	// nothing.
    	if(bp == null)
    		return;
        switch(which) {
            case 0:
                bp.purchase(this, "canyoutap_buy_100");
                break;
            
            case 1:
                bp.purchase(this, "canyoutap_buy_250");
                break;
            
            case 2:
                bp.purchase(this, "canyoutap_buy_450");
                break;
            
            case 3:
                bp.purchase(this, "canyoutap_buy_650");
                break;
        }
    }

    /**
     * Adds the gold.
     * 
     * @param gold
     *            the gold
     */
    private void addGold(int gold) {
    	DLog.d(TAG, "addGold: " + gold);
    	// A zero or negative amount, which is what getGoldForProduct gives for an unknown id, only
    	// shows the thank-you toast.
    	if(gold <= 0) {
    		Toast.makeText(mContext, res.getString(R.string.thank_you_very_much), Toast.LENGTH_SHORT).show();
    		return;
    	}

        if(mSharedPref != null) {
            // Adds to the stored total: with 40 points saved and a 250 pack, the new value is 290.
            int point = mSharedPref.getPreferenceIntValue(Constant.SHARE_POINT, 0);
            mSharedPref.setPreferenceIntValue(Constant.SHARE_POINT, point + gold);
        }
        Toast.makeText(mContext, "+" + gold + " " + res.getString(R.string.gold), Toast.LENGTH_SHORT).show();
        
        // The screen that was last recorded is rebuilt so it shows the new balance; any type other
        // than these two falls back to the ready screen.
        if(typeFragmentActivity == TypeFragment.A004GetHints){
        	showGetGold();
        }
        else if(typeFragmentActivity == TypeFragment.A006Settings){
        	showSettings();
        }
        else{
        	showReady();
        }
    }
    
    /**
     * Gets the gold for product.
     * 
     * @param id
     *            the id
     * @return the gold for product
     */
    private int getGoldForProduct(String id){
    	// Ids are compared ignoring case, and an empty or unmatched id gives 0 gold.
    	if(Util.isEmpty(id))
    		return 0;
        if(id.equalsIgnoreCase("canyoutap_buy_100"))
            return 100;
        
        else if(id.equalsIgnoreCase("canyoutap_buy_250"))
            return 250;
        
        else if(id.equalsIgnoreCase("canyoutap_buy_450"))
            return 450;
        
        else if(id.equalsIgnoreCase("canyoutap_buy_650"))
            return 650;
        
        return 0;
    }
    
    /**
     * Show buy gold dialog.
     */
    private void showBuyGoldDialog() {
        // Item order in this array decides which index purchaseGoldPack receives.
        String listGold[] = res.getStringArray(R.array.array_buy_gold);
        new AlertDialog.Builder(mContext).setTitle(res.getString(R.string.buy_gold)).setIcon(R.drawable.btn_gold).setItems(listGold, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                purchaseGoldPack(which);
            }
        }).create().show();
    }
    
	@Override
	public void onBaseListenerBillingProductPurchased(String productId, TransactionDetails details) {
		// The donation id goes to the thank-you path, the four gold pack ids go to the purchase
		// path, and any other product id is ignored.
		if(Util.isEmpty(productId))
			return;
		if(productId.equalsIgnoreCase("canyoutap_donate"))
			runApi(apiThanks, productId);
		else if(productId.equalsIgnoreCase("canyoutap_buy_100") ||
				productId.equalsIgnoreCase("canyoutap_buy_250") ||
				productId.equalsIgnoreCase("canyoutap_buy_450") ||
				productId.equalsIgnoreCase("canyoutap_buy_650") ){
            runApi(apiPurchase, productId);
        }
	}

	@Override
	public void updateLayoutSignGoogle() {
		// After the sign-in state changes, the ready screen is rebuilt.
		showReady();
	}

	/**
	 * Gets the leaderboard id.
	 *
	 * @return the leaderboard id
	 */
	private int getLeaderboardId(){
		// Returns a resource id, not the text; callers resolve it with getString when they need
		// the text.
		return R.string.leaderboard_highscores;
	}

	@Override
	public void initView(View view) {

	}

	@Override
	public void onBaseListenerDataOk(TypeFragment typeFromFragment) {

	}

	@Override
	public void onBaseListenerDataNull(TypeFragment typeFromFragment) {

	}

	@Override
	public void onBaseListenerDestroy(TypeFragment typeFromFragment) {

	}

	@Override
	public void tokenExpride() {

	}

	@Override
	public void onIPause() {

	}

	@Override
	public void onIStart() {

	}

	@Override
	public void onIStop() {

	}

	@Override
	public void onIActivityResult(int requestCode, int resultCode, Intent intent) {

	}

	@Override
	public void onIKeyDown() {

	}

	@Override
	public void onIAttachFragment(Fragment fragment) {

	}
}
