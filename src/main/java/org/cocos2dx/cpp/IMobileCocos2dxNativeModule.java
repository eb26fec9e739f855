/*
 * Shows one native ad from the i-mobile SDK as a floating window panel over the game view.
 * initPara stores GL-to-screen scale factors. createBanner, on the UI thread, registers and starts
 * the spot, inflates the ad layout and adds it to the window manager. It then sizes the title,
 * image and description from base sizes times those factors, requests ad data, and fills the views
 * from the first ad returned. bannerHidden toggles visibility of the most recently created view,
 * and initPara must run before createBanner because every size is computed from the stored
 * factors.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Iterator;
import java.util.List;

import jp.co.imobile.sdkads.android.ImobileSdkAd;
import jp.co.imobile.sdkads.android.ImobileSdkAdListener;
import jp.co.imobile.sdkads.android.ImobileSdkAdsNativeAdData;
import jp.honestlog.kanojonokioku.R;

public class IMobileCocos2dxNativeModule {

	/**
	 * Set by initPara; until then both are 0, which makes every size and offset computed in
	 * createBanner 0.
	 */
	static float _glscalex;
	static float _glscaley;
	/**
	 * Base ad image size, scaled per axis by the GL factors.
	 */
	static final float IAD_BASESIZE_X = 200;
	static final float IAD_BASESIZE_Y = 120;
	/**
	 * Base heights of the two text rows and base text sizes, all multiplied by scaley in
	 * createBanner.
	 */
	static final float IAD_BASEFONTAREA = 26;
	static final float IAD_BASEFONTAREA_PR = 26;
	static final float IAD_BASEFONTSIZE = 14;
	static final float IAD_BASEFONTSIZE_PR = 14;

    private static Activity getCurrentActivity() {
        return AppActivity.getActivity();
    }

    private static Context getCurrentContext() {
        return AppActivity.getContext();
    }
 
 // デバイスのdensityを取得
    public static float getDeviceDensity(){
    	
    	Display display = getCurrentActivity().getWindowManager().getDefaultDisplay();
    	DisplayMetrics metrics = new DisplayMetrics();
    	display.getMetrics(metrics);

    	// Density is the pixels-per-dp factor, for example 3 on a 480 dpi screen.
    	return getCurrentActivity().getResources().getDisplayMetrics().density;

    }
 
   private static WindowManager.LayoutParams layoutParamsWindowManager(){

        WindowManager.LayoutParams params = new WindowManager.LayoutParams();

        // A panel window over the application window; FLAG_NOT_FOCUSABLE below keeps key input
        // going to the window behind it.
        params.type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL;

        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.flags = params.flags | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;

 

        return params;
    }
    
    public static void initPara(float glscalex,float glscaley){
    	_glscalex = glscalex;
    	_glscaley = glscaley;
    }

    public static void createBanner(String publisherId,String mediaId,String spotId,float x,float y){

		Activity activity = getCurrentActivity();

		// 広告取得・表示
	    activity.runOnUiThread(new Runnable() {
	    	@Override
	        public void run()
	    	{
	    		final float density = getDeviceDensity();

	    		// Dividing by density here and multiplying by it again below cancels out: with
	    		// _glscalex 1.5 and density 3, scalex is 0.5 and xsize is 200 * 0.5 * 3 = 300
	    		// pixels, the same as 200 * 1.5.
	    		final float scalex = _glscalex / density;
	    		final float scaley = _glscaley / density;
	    		final float xpos = x * (_glscalex / density);
	    		final float ypos = y * (_glscaley / density);
	    		float xsize = IAD_BASESIZE_X * scalex;
	    		float ysize = IAD_BASESIZE_Y * scaley;
	    		xsize *= density;
	    		ysize *= density;

	    		//Spotの初期化
	    		ImobileSdkAd.registerSpotInline(getCurrentActivity(), publisherId, mediaId, spotId);	

			    //広告取得開始
			    ImobileSdkAd.start(spotId);

		        Context cnt = getCurrentContext();

		        // WindowManagerを呼び出す
		        WindowManager wm = (WindowManager)activity.getSystemService(Context.WINDOW_SERVICE);

		        WindowManager.LayoutParams params = layoutParamsWindowManager();
		        // With CENTER gravity, x and y are offsets from the centred position: x of 100
		        // with _glscalex 1.5 and density 3 gives xpos 50 and params.x 150 pixels.
		        params.gravity = Gravity.CENTER;
		        // TRANSLUCENT lets transparent areas of the layout show the game underneath.
		        params.format = PixelFormat.TRANSLUCENT;

		        params.x = (int)(xpos * density);
		        params.y = (int)(ypos * density);

		        // レイアウトXMLを読み込む
		        LayoutInflater inflater = LayoutInflater.from(cnt);

		        // Only the most recent view is kept, and bannerHidden acts on it, so the earlier one
		        // is removed from the window first while it is still attached.
		        if (_adView != null && _adView.getParent() != null) {
		        	wm.removeView(_adView);
		        }
		        // Inflated with no parent, so the window placement comes from the params given to
		        // addView.
		        _adView = (RelativeLayout) inflater.inflate(R.layout.layoutimobile, null);
		        // The ad callbacks fill this banner's own view, even after a later createBanner.
		        final RelativeLayout adView = _adView;

		        // ViewをWindowManagerに登録する
		        wm.addView(_adView, params);

		        //上部のテキスト
				final TextView txtNativeAdTitle = _adView.findViewById(R.id.ad_pr);
				RelativeLayout.LayoutParams txtTitleLayoutParams = (RelativeLayout.LayoutParams)txtNativeAdTitle.getLayoutParams();
				txtTitleLayoutParams.width = (int)(xsize);
				// Row height in pixels is 26 * scaley * density, for example 26 * 0.5 * 3 = 39.
				txtTitleLayoutParams.height = (int)(IAD_BASEFONTAREA_PR * scaley * density);
				txtNativeAdTitle.setLayoutParams(txtTitleLayoutParams);
				txtNativeAdTitle.setTextColor(Color.WHITE);
				txtNativeAdTitle.setGravity(Gravity.CENTER);
				txtNativeAdTitle.setSingleLine(true);
				txtNativeAdTitle.setEllipsize(TextUtils.TruncateAt.END);
				// The one-argument setTextSize takes sp, so density is applied at draw time: 14 *
				// 0.5 = 7 sp, about 21 pixels at density 3 with the default font scale.
				txtNativeAdTitle.setTextSize(IAD_BASEFONTSIZE_PR * scaley);
		        //Nativeの画像
				final ImageView imgNativeAdImage = _adView.findViewById(R.id.imageAd);
				RelativeLayout.LayoutParams imgLayoutParams = (RelativeLayout.LayoutParams)imgNativeAdImage.getLayoutParams();
				imgLayoutParams.width = (int)(xsize);
				// The image fills the full scaled ad size, for example 300 by 180 pixels with both
				// factors 1.5.
				imgLayoutParams.height = (int)(ysize);
				imgNativeAdImage.setLayoutParams(imgLayoutParams);
		        //下部のテキスト
				final TextView txtNativeAdDescription = _adView.findViewById(R.id.txtTitle);
				RelativeLayout.LayoutParams descLayoutParams = (RelativeLayout.LayoutParams)txtNativeAdDescription.getLayoutParams();
				descLayoutParams.width = (int)(xsize);
				descLayoutParams.height = (int)(IAD_BASEFONTAREA * scaley * density);
				txtNativeAdDescription.setLayoutParams(descLayoutParams);
				txtNativeAdDescription.setTextColor(Color.WHITE);
				txtNativeAdDescription.setGravity(Gravity.CENTER);
				txtNativeAdDescription.setSingleLine(true);
				txtNativeAdDescription.setEllipsize(TextUtils.TruncateAt.END);
				txtNativeAdDescription.setTextSize(IAD_BASEFONTSIZE * scaley);
		        //広告の取得
				ImobileSdkAd.getNativeAdData(getCurrentActivity(),
								spotId,
					            new ImobileSdkAdListener() {
					                @Override
					                public void onNativeAdDataReciveCompleted(List<ImobileSdkAdsNativeAdData> nativeAds) {
					                    // 先頭の広告のみを表示する
					                    Iterator<ImobileSdkAdsNativeAdData> iterator = nativeAds.iterator();
					                    // Only the first ad is used; an empty list leaves the
					                    // layout as inflated, with no text or image set.
					                    if (iterator.hasNext()) {
					                        ImobileSdkAdsNativeAdData nativeAdData = iterator.next();
					                        //広告が取得できたときの処理
					                    	TextView txtNativeAdTitle = adView.findViewById(R.id.ad_pr);
					                    	//最上部のテキストにタイトルを表示
					                    	txtNativeAdTitle.setText(nativeAdData.getTitle());
					                    	//下部のテキストに説明を表示
					                    	txtNativeAdDescription.setText(nativeAdData.getDescription());

					                        //画像の取得
					                        nativeAdData.getAdImage(activity, new ImobileSdkAdListener() {
					                            @Override
					                            public void onNativeAdImageReciveCompleted(Bitmap adImage) {
					                                //取得した画像を設定
					                                imgNativeAdImage.setImageBitmap(adImage);
					                            }
					                        });
					                        // 取得したNative広告Viewにクリックのセット
					                        nativeAdData.setClickEvent(adView);
					                    }
					                }
				});
	    	}
	    });
    }
    
    private static boolean _lastHidden = false;
    public static void bannerHidden(boolean hidden){
    	// The runnable reads the field when it runs, so several quick calls all apply the last
    	// value.
    	_lastHidden = hidden;
    	Activity activity = getCurrentActivity();
	    activity.runOnUiThread(new Runnable() {
	    	@Override
	    	public void run()
	    	{
				// Acts only on the current _adView; views replaced by a later createBanner have
				// already been removed from the window.
				if(_lastHidden == false)
					_adView.setVisibility(View.VISIBLE);
				else
					_adView.setVisibility(View.INVISIBLE);
	    	}
	    });
    }
    /**
     * Holds the layout from the latest createBanner; null until the first one has run on the UI
     * thread.
     */
    private static RelativeLayout _adView;
}
