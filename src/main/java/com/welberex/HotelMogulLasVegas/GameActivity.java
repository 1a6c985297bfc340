/*
 * Hosts the game's GameView in a landscape Android activity and connects it to audio, a filtered
 * text-entry field, a splash overlay, a subscriber view, in-app billing, OpenFeint, Flurry and
 * Tapjoy. Game code calls public methods such as showEditText, showURL or purchaseItem. These
 * store their arguments in fields and post a command code to mViewCommandHandler, whose
 * handleMessage does the view and platform work. Billing replies come back through
 * HMPurchaseObserver, and Tapjoy balances are read on resume, spent in full and reported as a
 * PURCHASE_RESPONSE message. Both paths end in GameView.onPurchaseResponse.
 */
package com.welberex.HotelMogulLasVegas;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.welberex.WelberexSubscriber.Subscriber;
import com.welberex.billing.BillingService;
import com.welberex.billing.Consts;
import com.welberex.billing.PurchaseObserver;
import com.welberex.billing.ResponseHandler;
import com.pelrovia.zge.AudioSystem;
import com.pelrovia.zge.GameResourcesHasher;
import com.pelrovia.zge.GameView;
import com.flurry.android.FlurryAgent;
import com.openfeint.api.OpenFeint;
import com.openfeint.api.OpenFeintDelegate;
import com.openfeint.api.OpenFeintSettings;
import com.openfeint.api.resource.Achievement;
import com.openfeint.api.resource.Leaderboard;
import com.openfeint.api.ui.Dashboard;
import com.tapjoy.TapjoyConnect;
import com.tapjoy.TapjoyLog;
import com.tapjoy.TapjoyNotifier;
import com.tapjoy.TapjoySpendPointsNotifier;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GameActivity extends Activity implements TextWatcher, Subscriber.SubscriberListener, TapjoyNotifier, TapjoySpendPointsNotifier {
	private static final String tag = "GameActivity";
	
	public String FileName = "";
	public static final String DIR = "PATH";
	public SharedPreferences sPref;
	public String Dir;
					
	/**
	 * Command codes for mViewCommandHandler. Each value is a separate msg.what case in
	 * handleMessage, so a new command needs both a new unique value and a new case.
	 */
	protected static final int EDIT_SHOW = 0;
	protected static final int EDIT_HIDE = 1;
	
	protected static final int SPLASH_SHOW = 2;
	protected static final int SPLASH_HIDE = 3;
	protected static final int URL_SHOW = 4;
	protected static final int SUBSCRIBER_SHOW = 5;
	protected static final int PURCHASE_ITEM = 6;
	protected static final int PURCHASE_RESPONSE = 7;
	protected static final int OPENFEINT_SHOW = 8;

	// Billing
	private boolean mBillingSupported = false;
	/**
	 * Static, so it keeps its value across activity recreation in the same process, and initOF
	 * runs only for the first onCreate that finds it false.
	 */
	private static boolean OF_init = false;

	private ViewGroup mGameLayout = null;
	private GameView mGameView = null;
	/**
	 * Becomes the InputFilter.LengthFilter cap in onCreate, so the edit field holds at most 10
	 * characters.
	 */
	private int maxLengthInputText = 10;
	public EditText mTextEdit = null;
	// Accepts only digits, Latin and Cyrillic letters
	InputFilter mTextEditFilter = new InputFilter() 
	{
		// If even one character in the inserted range fails the test, returning "" drops the whole
		// range; for example, pasting "ab!" inserts nothing. Returning null keeps the source
		// unchanged. 0x410–0x44F is the basic Cyrillic А–я block, and 0x401/0x451 are Ё and ё.
		public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) 
		{
		    for (int i=start;i<end;i++) 
		    {        	
		          char c=source.charAt(i);
		          if(Character.isDigit(c)||(c>='A'&&c<='Z')||(c>='a'&&c<='z')||(c>=0x410&&c<=0x44F)
		        		  ||(c==0x451)||(c==0x401))
		          {      
		          }
		          else
		          {
		        	  return "";
		          }
		    }
		   return null;

		}
	};
	
	private ViewGroup mSplashLayout = null;	
	private String mURLString = "";
	
	private Subscriber mWelberexSubscriber = null;
	public static List<Achievement> achievements = null;
	public static List<Leaderboard> leaderboards = null;

	//billing
    private HMPurchaseObserver mHMPurchaseObserver;
    private Handler mHandler;

    private String mSku;
	private String mItemName;
	private BillingService mBillingService;
	
	private static final int DIALOG_CANNOT_CONNECT_ID = 1;
    private static final int DIALOG_BILLING_NOT_SUPPORTED_ID = 2;

    //TapJoy
    private int mTapJoySpentPoints;

	public String mEditTextString = "";
	/**
	 * A value of -1 means no position has been supplied yet. EDIT_SHOW ignores the request until
	 * showEditText sets mEditTextPosY.
	 */
	public int mEditTextPosX = -1;
	public int mEditTextPosY = -1;
	/**
	 * Runs each command on the thread that built the activity, where these view, dialog and
	 * activity calls are made. The public trigger methods only set fields and post codes.
	 */
	private Handler mViewCommandHandler = new Handler() {
	    @Override
		public void handleMessage(Message msg) { 
	        switch (msg.what) {
	        	case EDIT_SHOW:
	        	{
	        		if(mEditTextPosY==-1) return;
	            	FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)mTextEdit.getLayoutParams();
	            	// Centres the field vertically on the requested Y. For example, Y=200 with a
	            	// layout height of 60 gives topMargin 170.
	            	layoutParams.topMargin = mEditTextPosY-layoutParams.height/2;
	            	
	            	mTextEdit.setLayoutParams(layoutParams);	            	
	            	// setText runs while the field is still hidden, so afterTextChanged does not
	            	// echo this initial text back to GameView.
	            	mTextEdit.setText(mEditTextString);	            	
	            	mTextEdit.setVisibility(View.VISIBLE);
	            	
	            	mTextEdit.requestFocus(); 
	                InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);	    	             	                
	            	imm.showSoftInput(mTextEdit, InputMethodManager.SHOW_FORCED);	            	
	        		
	        		break;
	        	}
	        	case EDIT_HIDE:
	        	{
	           		mTextEdit.setVisibility(View.GONE);
	                InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);	    	             	                
	                imm.hideSoftInputFromWindow(mTextEdit.getWindowToken(), 0);
					Log.i(GameActivity.tag, "TextEdit Hide");
	        		
	        		
	        		break;
	        	}
	        	case SPLASH_SHOW:
	        	{	        		
	        		// Landscape is requested again before the splash becomes visible, as in
	        		// showSplash and the lifecycle methods.
	        		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
					Log.i( GameActivity.tag, "GameActivity.this.getRequestedOrientation() = " + GameActivity.this.getRequestedOrientation());
	         		mSplashLayout.setVisibility(View.VISIBLE);	         		
	         		
	        		break;
	        	}
	        	case SPLASH_HIDE:
	        	{	        		
					mSplashLayout.setVisibility(View.GONE);
	        		
	        		break;
	        	}
	        	case URL_SHOW:
	        	{	
	            	Uri url = Uri.parse(mURLString);
	            	Intent website = new Intent(Intent.ACTION_VIEW, url);
	            	startActivity(website);		        		
	        		
	        		break;
	        	}
	        	case SUBSCRIBER_SHOW:
	        	{	               	            	
	        		launchSubscriberActivity();	    	    		
	        		
	        		break;
	        	}
	        	case PURCHASE_ITEM:
	        	{
	        		// An index below CATALOG.length (0–2) buys that catalog SKU. Any larger index,
	        		// for example 3, opens the Tapjoy offer wall instead.
	        		if(msg.arg1 < CATALOG.length)
					{
						// Check for in-app billing support
						if(mBillingSupported){
							Log.i("vending", "(1lvl func) Requesting to purchase item: " + CATALOG[msg.arg1].sku + " and ID: " + CATALOG[msg.arg1].nameId);
							// Stays false if requestPurchase throws, so an exception and a false
							// return both lead to the not-supported dialog.
							boolean result = false;
							try
							{
								result = mBillingService.requestPurchase(CATALOG[msg.arg1].sku, null);
							}
							catch(Exception e)
							{
								Log.e( GameActivity.tag, e.getMessage());
							}
							if(!result)
								showDialog(DIALOG_BILLING_NOT_SUPPORTED_ID);
						}
						else{
							showDialog(DIALOG_BILLING_NOT_SUPPORTED_ID);
						}
					}
	        		else
	        		{
	        			TapjoyConnect.getTapjoyConnectInstance().showOffers();
	        		}
	        		
	        		break;
	        	}
	        	case PURCHASE_RESPONSE:
	        	{
	        		// obj carries the product or point string and arg1 the status code that
	        		// GameView receives.
	        		mGameView.onPurchaseResponse((String)msg.obj, msg.arg1);
	        		
	        		break;
	        	}
	        	case OPENFEINT_SHOW:
	        	{
	        		Dashboard.open();
	        		
	        		break;
	        	}	        	
			}
	    }
	};
	
	private enum Managed 
	{
        MANAGED,
        UNMANAGED
    }

    /**
     * sku is the product id sent to BillingService.requestPurchase; nameId is a string resource id
     * that is only logged here.
     */
    private static class CatalogEntry 
    {
        public String sku;
        public int nameId;
        public Managed managed;

        public CatalogEntry(String sku, int nameId, Managed managed) 
        {
            this.sku = sku;
            this.nameId = nameId;
            this.managed = managed;
        }
    }

    /**
     * Array order fixes the purchaseItem indexes: 0 is the 5000 pack, 1 the 10000 pack and 2 the
     * 15000 pack.
     */
    private static final CatalogEntry[] CATALOG = new CatalogEntry[] {
        new CatalogEntry("5000coinspack", R.string.min_coins_pack,  Managed.UNMANAGED),
        new CatalogEntry("10000coinspack", R.string.med_coins_pack,  Managed.UNMANAGED),
        new CatalogEntry("15000coinspack", R.string.max_coins_pack, Managed.UNMANAGED),
    };

    /**
     * Initialises audio from the hashed asset list before the layout is inflated, then adds a
     * code-built GameView to GameLayout. Next it hides and configures the edit field and splash,
     * creates the subscriber view, and starts OpenFeint, billing and Tapjoy.
     */
    @Override
	protected void onCreate(Bundle savedInstanceState) 	
    {    	
		Log.i(tag, "onCreate()");
    	super.onCreate(savedInstanceState); 
    	setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);  

    	HashMap<String, Integer>  lResourcesHash;
    	lResourcesHash = GameResourcesHasher.GetResourcesWithoutPrefix("assets");
    	GameApp.getAudioSystem().init(lResourcesHash);
		
        setContentView(R.layout.main);
        
        mGameLayout = findViewById(R.id.GameLayout);
        mTextEdit = findViewById(R.id.EditText);
    	mSplashLayout = findViewById(R.id.SplashLayout);
    	
    	mGameView = new GameView(this);
		mGameView.setId(777);
		mGameView.setFocusable(true);
		mGameView.setFocusableInTouchMode(true);
    	mGameLayout.addView(mGameView);
		mTextEdit.setVisibility(View.GONE);
		mTextEdit.addTextChangedListener(this);
		// The filters run in array order: the character filter first, then the 10-character length
		// cap.
		InputFilter[] FilterArray = new InputFilter[2];
		FilterArray[0] = mTextEditFilter;
		FilterArray[1] = new InputFilter.LengthFilter(maxLengthInputText);
		mTextEdit.setFilters(FilterArray);
    	
		mSplashLayout.setVisibility(View.GONE);
		
		ViewGroup subLayout = findViewById(R.id.NewsletterLayout);
		mWelberexSubscriber = new Subscriber("HotelMogul", this, subLayout);
		mWelberexSubscriber.setSubscriberListener(this);
	
		if(!OF_init)
		{
			initOF();
		}
		
		initBilling();
		initTapJoy();
    }

    /**
     * The flag is set before initialisation. The achievement and leaderboard lists arrive
     * asynchronously, so the static fields stay null until their onSuccess callbacks run.
     */
    private void initOF()
    {
		OF_init = true;
		Map<String,Object> options = new HashMap<String, Object>();
		options.put("SettingCloudStorageCompressionStrategy", "CloudStorageCompressionStrategyDefault");
		options.put("RequestedOrientation", ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		
		OpenFeintSettings settings = new OpenFeintSettings("Hotel Mogul: Las Vegas", "YOUR_OPENFEINT_PRODUCT_KEY", "YOUR_OPENFEINT_PRODUCT_SECRET", "YOUR_OPENFEINT_APP_ID", options);
		
		OpenFeint.initialize(this, settings, new OpenFeintDelegate() {});
		
		Achievement.list(new Achievement.ListCB() {
			@Override
			public void onSuccess(List<Achievement> _achievements) {
				achievements = _achievements;
			}
		});
		Leaderboard.list(new Leaderboard.ListCB() {
			@Override
			public void onSuccess(List<Leaderboard> _leaderboards) {
				leaderboards = _leaderboards;
			}
		});
    }
    
    //billing in-app
    private void initBilling()
    {
		Log.i(tag, "initBilling()");
    	// The observer is given this handler, which is created on the activity's thread.
    	mHandler = new Handler();
        mHMPurchaseObserver = new HMPurchaseObserver(mHandler);
        mBillingService = new BillingService();
        mBillingService.setContext(GameActivity.this);

		// The observer is registered before checkBillingSupported so that onBillingSupported can
		// set mBillingSupported. Until that callback arrives, purchases show the not-supported
		// dialog.
		ResponseHandler.register(mHMPurchaseObserver);
        if (!mBillingService.checkBillingSupported())
		{
            showDialog(DIALOG_CANNOT_CONNECT_ID);
        }
    }

    /**
     * Tapjoy Connect is created with the application context before its singleton instance is used
     * for colour and virtual goods setup.
     */
    private void initTapJoy()
    {
		Log.i(tag, "initTapJoy()");
        TapjoyLog.enableLogging(true);

        //Initialize Tapjoy Connect with the appID and secret key
        TapjoyConnect.requestTapjoyConnect(this.getApplicationContext(), "YOUR_TAPJOY_APP_ID", "YOUR_TAPJOY_SECRET_KEY");

        //Configure the display options
        TapjoyConnect.getTapjoyConnectInstance().setUserDefinedColor(0x5599);
        TapjoyConnect.getTapjoyConnectInstance().checkForVirtualGoods(null);
    }
    
	protected void onStart() 
	{
		super.onStart();
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		
		FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
		// Registration is repeated here because onStop unregisters the observer; the two calls
		// pair across start/stop cycles.
		ResponseHandler.register(mHMPurchaseObserver);
	}
	
    /**
     * Hides any open edit field and asks Tapjoy for the point balance. The reply enters
     * getUpdatePoints, which spends the balance.
     */
    protected void onResume() 
    {
        super.onResume();
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        
    	mViewCommandHandler.sendEmptyMessage(EDIT_HIDE);
    	
    	TapjoyConnect.getTapjoyConnectInstance().getTapPoints(this);
        
    	mGameView.onResume();
    }
    
    protected void onPause() 
    {
    	super.onPause();
		// All sounds are paused here but are not resumed in onResume; RESUME_ALL is posted from
		// hideSplash.
		AudioSystem.postCommandEvent(AudioSystem.PAUSE_ALL, -1);
		
    	mGameView.onPause();
    }
    
	protected void onStop() 
	{
		super.onStop();

		FlurryAgent.onEndSession(this);
		ResponseHandler.unregister(mHMPurchaseObserver);
	}
    
    protected void onDestroy() 
    {
        super.onDestroy();
        // Releases the billing service connection opened in initBilling.
        mBillingService.unbind();
    }
    
    public void terminateGame()
    {
       	finish();
    }
    
    /**
     * The URL lives in a shared field until URL_SHOW runs. If two calls are made before the
     * handler runs, both messages open the later URL.
     */
    public void showURL(String lURL)
    {
    	mURLString = lURL;
    	mViewCommandHandler.sendEmptyMessage(URL_SHOW);
    }
    
    /**
     * Position and text are read when EDIT_SHOW is handled, so a later call made before then
     * replaces them.
     */
    public void showEditText(String lString, int lPosX, int lPosY)
    {
    	mEditTextString = lString;
    	mEditTextPosX = lPosX;
    	mEditTextPosY = lPosY;
    	
    	mViewCommandHandler.sendEmptyMessage(EDIT_SHOW);
    }
    
    public void hideEditText()
    {    	
    	mViewCommandHandler.sendEmptyMessage(EDIT_HIDE);
    }

	public void showSplash()
	{    	
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		Log.i( GameActivity.tag, "showSplash() - this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);");
		mViewCommandHandler.sendEmptyMessage(SPLASH_SHOW);
	}
    
    /**
     * Posts RESUME_ALL to resume audio paused in onPause before the splash is hidden.
     */
    public void hideSplash()
    {    	
		AudioSystem.postCommandEvent(AudioSystem.RESUME_ALL, -1);
		
    	mViewCommandHandler.sendEmptyMessage(SPLASH_HIDE);
    }           
    
    public void showNewsSubscriber()
    {               
    	mViewCommandHandler.sendEmptyMessage(SUBSCRIBER_SHOW);
    }
    
    public void purchaseItem(int index) 
    {        
    	// The catalog index travels in msg.arg1, and arg2 is unused.
    	Message msg = mViewCommandHandler.obtainMessage(PURCHASE_ITEM, index, 0);
    	mViewCommandHandler.sendMessage(msg);
    }
        
	//TextWatcher 
	public void afterTextChanged(Editable s)
	{
		// Typing is forwarded only while the field is visible, which filters out setText calls
		// made while it is hidden.
		if(mTextEdit.getVisibility()==View.VISIBLE)
			mGameView.OnEditTextChanged(s.toString());
	}
	
	public void beforeTextChanged(CharSequence s, int start, int count, int after)
	{

	}
      
	public void onTextChanged(CharSequence s, int start, int before, int count)
	{

	}
	
	private void launchSubscriberActivity()
	{
		mWelberexSubscriber.showView();
	}
	
	
	/**
	 * Subscriber listener callback: shows GameView again and reactivates it after the subscriber
	 * view closes.
	 */
	public void OnSubscriberHide()
	{
		mGameView.setVisibility(View.VISIBLE);
		mGameView.setActive(true);			
	}
	
	/**
	 * GameView is deactivated and hidden while the subscriber view is on screen.
	 */
	public void OnSubscriberShow()
	{
		mGameView.setActive(false);	
		mGameView.setVisibility(View.GONE);		
		mGameView.requestFocus(); 
	}
	
	public void openOpenfeint()
	{
		mViewCommandHandler.sendEmptyMessage(OPENFEINT_SHOW);
	}
	
	@Override
    protected Dialog onCreateDialog(int id) 
	{
        Dialog dialog;
        switch (id) 
        {
        case DIALOG_CANNOT_CONNECT_ID:
            dialog = createDialog(R.string.cannot_connect_title,
                    R.string.cannot_connect_message);
            break;
        case DIALOG_BILLING_NOT_SUPPORTED_ID:
            dialog = createDialog(R.string.billing_not_supported_title,
                    R.string.billing_not_supported_message);
            break;
        default:
            dialog = null;
        }
        
        return dialog;
	}
	
	/**
	 * The dialog cannot be cancelled with the back key. OK just dismisses it, and the learn-more
	 * button opens the help_url string resource in a viewer.
	 */
	private Dialog createDialog(int titleId, int messageId) 
	{
        String helpUrl = GameActivity.this.getString(R.string.help_url);
        final Uri helpUri = Uri.parse(helpUrl);

        AlertDialog.Builder builder = new AlertDialog.Builder(GameActivity.this);
        builder.setTitle(titleId)
            .setIcon(android.R.drawable.stat_sys_warning)
            .setMessage(messageId)
            .setCancelable(false)
            .setPositiveButton(android.R.string.ok, null)
            .setNegativeButton(R.string.learn_more, new DialogInterface.OnClickListener() 
            {
                public void onClick(DialogInterface dialog, int which) 
                {
                    Intent intent = new Intent(Intent.ACTION_VIEW, helpUri);
                    startActivity(intent);
                }
            });
    
		return builder.create();
	}

	/**
	 * Receives billing callbacks on the handler passed in from initBilling and turns request
	 * responses into GameView purchase results.
	 */
	private class HMPurchaseObserver extends PurchaseObserver 
	{
	    private static final String TAG = "HMPurchaseObserver";

	    public HMPurchaseObserver(Handler handler) 
	    {
	    	super(GameActivity.this, handler);
	    }

	    @Override
	    public void onBillingSupported(boolean supported) 
	    {
	        Log.i(TAG, "supported: " + supported);           
	        mBillingSupported= supported;
			Log.i("vending", "Billing supported: " + supported);
	    }

	    @Override
	    public void onPurchaseStateChange(Consts.PurchaseState purchaseState, String itemId,
            int quantity, long purchaseTime, String developerPayload) 
	    {
	        Log.i(TAG, "onPurchaseStateChange() itemId: " + itemId + " " + purchaseState);

	        // A PURCHASED state is only logged here; GameView is notified from
	        // onRequestPurchaseResponse instead.
	        if (purchaseState == Consts.PurchaseState.PURCHASED) 
	        {
	        	Log.i("vending", "Item purchased!!!");
	        }
	    }

	    @Override
	    public void onRequestPurchaseResponse(BillingService.RequestPurchase request,
            Consts.ResponseCode responseCode) 
	    {
	        Log.d("vending", request.mProductId + ": " + responseCode);
	        // Status 0 is sent only for RESULT_OK. A user cancellation and every other code send
	        // 1.
	        if (responseCode == Consts.ResponseCode.RESULT_OK) 
	        {
	            Log.i("vending", "purchase was successfully sent to server");
	            mGameView.onPurchaseResponse(request.mProductId, 0);            
	        }
	        else if (responseCode == Consts.ResponseCode.RESULT_USER_CANCELED) 
	        {
	        	Log.i("vending", "user canceled purchase");
	        	mGameView.onPurchaseResponse(request.mProductId, 1);
	        }
	        else
	        {
	        	Log.i("vending", "purchase failed");
	        	mGameView.onPurchaseResponse(request.mProductId, 1);
	        }
	    }

	    @Override
	    public void onRestoreTransactionsResponse(BillingService.RestoreTransactions request,
            Consts.ResponseCode responseCode) 
	    {
	        if (responseCode == Consts.ResponseCode.RESULT_OK) 
	        {
	            Log.d(TAG, "completed RestoreTransactions request");
	        }
	        else 
	        {
	            Log.d(TAG, "RestoreTransactions error: " + responseCode);
	        }
	    }
	}
	
	// TapjoyNotifier     ------------------------------------
	@Override
	public void getUpdatePoints(String currencyName, int pointTotal) 
	{
		Log.i(tag, "getUpdatePoints ok: currencyName=" + currencyName + ", pointTotal=" + pointTotal);
		
		mTapJoySpentPoints = pointTotal;
		
		TapjoyConnect.getTapjoyConnectInstance().spendTapPoints(pointTotal, this);
	}

	@Override
	public void getUpdatePointsFailed(String error) 
	{
		Log.i(tag, "getTapPoints error: " + error);
	}
	
	// TapjoySpendPointsNotifier     ------------------------------------
	@Override
	public void getSpendPointsResponse(String currencyName, int pointTotal) 
	{
		// A zero balance sends nothing to the game, so an empty wallet produces no purchase
		// response.
		if(mTapJoySpentPoints != 0)
		{
			Log.i(tag, "getSpendPoints ok: currencyName=" + currencyName + ", pointTotal=" + pointTotal + ", spent=" + mTapJoySpentPoints);
			
			// arg1 0 matches the success status that billing sends, and the spent amount travels
			// as the string in obj.
			Message msg = mViewCommandHandler.obtainMessage(PURCHASE_RESPONSE, 0, -1, Integer.toString(mTapJoySpentPoints));
        	mViewCommandHandler.sendMessage(msg);
		}
	}

	@Override
	public void getSpendPointsResponseFailed(String error) 
	{
		Log.i(tag, "getTapPoints error: " + error);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) 
	{
		Log.i(tag, "onConfigurationChanged");
        newConfig.orientation = Configuration.ORIENTATION_LANDSCAPE;
        newConfig.keyboardHidden = Configuration.KEYBOARDHIDDEN_YES;
        super.onConfigurationChanged(newConfig); 
	}
}
