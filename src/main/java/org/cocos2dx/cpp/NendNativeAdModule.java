/*
 * Builds a native ad as a floating window panel over the activity and sizes it from fixed base
 * sizes for each layout type. The caller first stores the spot id and API key with
 * createNativeView. initDefault then inflates the layout on the UI thread, sizes its PR label,
 * image and title views, adds the panel to the WindowManager hidden, and starts a load whose
 * listener saves the received ad in _ad. adViewHidden later toggles visibility and, once an ad has
 * arrived, binds it into the view through the shared _binder.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.RelativeLayout;

import jp.honestlog.kanojonokioku.R;

import net.nend.android.NendAdNative;
import net.nend.android.NendAdNativeClient;
import net.nend.android.NendAdNativeImageView;
import net.nend.android.NendAdNativeListener;
import net.nend.android.NendAdNativeTextView;
import net.nend.android.NendAdNativeViewBinder;

public class NendNativeAdModule{
	
	/* ネイティブ広告のサイズを指定します。*/
	static final float SMALL_BASESIZE_X = 160;
	static final float SMALL_BASESIZE_Y = 120;
	static final float SQUARE_BASESIZE_X = 160;
	static final float SQUARE_BASESIZE_Y = 160;
	static final float LARGE_BASESIZE_X = 600;
	static final float LARGE_BASESIZE_Y = 360;
	
	/**
	 * Heights of the PR and title rows in base units; initDefault multiplies them by scaley and
	 * density, so row height follows the vertical scale only.
	 */
	static final float SMALL_BASEFONTAREA = 26;
	static final float SQUARE_BASEFONTAREA = 40;
	static final float LARGE_BASEFONTAREA = 30;
	static final float SMALL_BASEFONTAREA_PR = 26;
	static final float SQUARE_BASEFONTAREA_PR = 40;
	static final float LARGE_BASEFONTAREA_PR = 30;
	
	/**
	 * Text sizes in base units, multiplied by scaley alone with no density factor, unlike the box
	 * sizes.
	 */
	static final float SMALL_BASEFONTSIZE = 20;
	static final float SQUARE_BASEFONTSIZE = 24;
	static final float LARGE_BASEFONTSIZE = 24;
	static final float SMALL_BASEFONTSIZE_PR = 20;
	static final float SQUARE_BASEFONTSIZE_PR = 24;
	static final float LARGE_BASEFONTSIZE_PR = 24;

	
	/**
	 * Set by the caller of adViewHidden and read later inside the UI-thread runnable, so when
	 * several calls are queued each runnable acts on the latest value.
	 */
	private boolean _lastHidden = false;
	/**
	 * Root of the inflated ad layout; null until the first initDefault run and replaced on every
	 * later run.
	 */
	private RelativeLayout _adView;  
	/**
	 * Set only in onReceiveAd on success; while it is null, adViewHidden shows the panel without
	 * binding any ad into it.
	 */
	private NendAdNative _ad = null;
	private NendAdNativeViewBinder _binder;
	/**
	 * Kept as text and parsed to an int when the client is created, so it must hold a decimal
	 * number.
	 */
	private String _spotid; 
	private    String _apikey; 

	
	private Activity getCurrentActivity(){return AppActivity.getActivity();}
	private Context getCurrentContext(){return AppActivity.getContext();}

	
	/**
	 * Returns the resources' display density factor, e.g. 2.0 where one dp is two pixels;
	 * initDefault multiplies every box size and offset by it.
	 */
	public float getDeviceDensity(){
		DisplayMetrics metrics = new DisplayMetrics();
		getCurrentActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
		return getCurrentActivity().getResources().getDisplayMetrics().density;
	}
	
	/**
	 * Builds a panel window that wraps its content and is not focusable, so key input keeps going
	 * to the window behind it; callers add gravity, format and position.
	 */
	private LayoutParams layoutParamsWindowManager(){
		LayoutParams params = new LayoutParams();
		params.type = LayoutParams.TYPE_APPLICATION_PANEL;
        params.width	= LayoutParams.WRAP_CONTENT;
        params.height	= LayoutParams.WRAP_CONTENT;
        
        params.flags |= LayoutParams.FLAG_NOT_FOCUSABLE;
        
		return params;
	}
	
	
	
	
	/**
	 * Type 0 picks square, 1 small and 2 large base sizes; any other value leaves them at zero, so
	 * the views get zero size. scalex and scaley stretch the base sizes, and x and y are dp
	 * offsets applied to the centred panel. createNativeView must run first because the spot id is
	 * parsed here.
	 */
	public void initDefault(final int type, final float scalex, final float scaley, final float x, final float y) {
		final Activity activity = getCurrentActivity();
		activity.runOnUiThread(new Runnable() {
			public void run() {
				
				/*共通*/
				float basesize_x = 0;
				float basesize_y = 0;
				float basefontarea_pr = 0;
				float basefontarea_text = 0;
				float basefontsize_pr = 0;
				float basefontsize_text = 0;
				
				/*変数を宣言させます*/
				if(type == 0){
					basesize_x = SQUARE_BASESIZE_X;
					basesize_y = SQUARE_BASESIZE_Y;
					
					basefontarea_pr = SQUARE_BASEFONTAREA_PR;
					basefontarea_text = SQUARE_BASEFONTAREA;
					
					basefontsize_pr = SQUARE_BASEFONTSIZE_PR;
					basefontsize_text = SQUARE_BASEFONTSIZE;
					
				}else if(type == 1){
					basesize_x = SMALL_BASESIZE_X;
					basesize_y = SMALL_BASESIZE_Y;
					
					basefontarea_pr = SMALL_BASEFONTAREA_PR;
					basefontarea_text = SMALL_BASEFONTAREA;

					basefontsize_pr = SMALL_BASEFONTSIZE_PR;
					basefontsize_text = SMALL_BASEFONTSIZE;
					
				}else if(type == 2){
					basesize_x = LARGE_BASESIZE_X;
					basesize_y = LARGE_BASESIZE_Y;
					
					basefontarea_pr = LARGE_BASEFONTAREA_PR;
					basefontarea_text = LARGE_BASEFONTAREA;

					basefontsize_pr = LARGE_BASEFONTSIZE_PR;
					basefontsize_text = LARGE_BASEFONTSIZE;
					
				}
				
				//ベースデバイスからの拡大率になる
				float density = getDeviceDensity();
				
				// For type 2 with scalex 0.5, scaley 0.5 and density 2: xsize = 600*0.5*2 = 600 px
				// and ysize = 360*0.5*2 = 360 px, while the PR row becomes 0.5*30*2 = 30 px high.
				float xsize =  (basesize_x *  scalex);
				float ysize = (basesize_y *  scaley);
				xsize = xsize * density;
				ysize = ysize * density;
				
				getCurrentContext();
				
				/* サービス経由でWindowManagerのインスタンス取得 */
			    WindowManager wm = (WindowManager)activity.getSystemService(Context.WINDOW_SERVICE);
			
			    //layout param 最新に更新
			    LayoutParams params = layoutParamsWindowManager();
			    params.gravity = Gravity.CENTER;
			    params.format = PixelFormat.TRANSLUCENT;
				// With CENTER gravity these act as offsets from the centred position, so (0, 0)
				// centres the panel; x = 50 at density 2 shifts it by 100 px.
				params.x = (int) (x * density);
				params.y = (int) (y * density);
				
				//ADVIEWの構築経由
				LayoutInflater inflater = LayoutInflater.from(getCurrentContext());
				// Each call inflates and adds a new view, so the earlier one is removed from the
				// window first while it is still attached.
				if(_adView != null && _adView.getParent() != null){
					wm.removeView(_adView);
				}
				// Inflated with a null parent, so the root's XML layout params are not applied and
				// the window params above govern its size.
				_adView = (RelativeLayout) inflater.inflate(R.layout.layoutnendbase,null);
				
//windowmanagerにAdviewを登録
			    wm.addView(_adView, params);

////ADVIEW BUILD START
				//ViewにLayoutInflaterのinflateメソッドで生成したLayoutViewを設定
				 
// PR 
			    NendAdNativeTextView txtPr = _adView.findViewById(R.id.ad_pr);
			   
		       //ここで表示PRを動的にいじる
			    RelativeLayout.LayoutParams prAdLayoutParams = (RelativeLayout.LayoutParams) txtPr.getLayoutParams();
			    // The PR label spans the full scaled width, and its height comes from the PR row
			    // base height rather than from the image size.
			    prAdLayoutParams.width = (int)xsize;
			    prAdLayoutParams.height = (int)(scaley * basefontarea_pr * density);
		        txtPr.setLayoutParams(prAdLayoutParams);
		        
		        txtPr.setTextColor(Color.WHITE);
		        txtPr.setGravity(Gravity.CENTER);
		        txtPr.setSingleLine(true);
				txtPr.setEllipsize(TextUtils.TruncateAt.END);
				// Font size uses scaley only; for example, the large type with scaley 0.5 gives
				// 0.5*24 = 12.
				txtPr.setTextSize(scaley*basefontsize_pr);
//広告	
			    NendAdNativeImageView imageAd = _adView.findViewById(R.id.ad_image);
		        //ここで表示広告を動的にいじる
			    RelativeLayout.LayoutParams imageAdLayoutParams = (RelativeLayout.LayoutParams) imageAd.getLayoutParams();
		        imageAdLayoutParams.width = (int)xsize;
		        imageAdLayoutParams.height = (int)ysize;
		        imageAd.setLayoutParams(imageAdLayoutParams);
		  
// テキスト広告	        
			    NendAdNativeTextView txtAd = _adView.findViewById(R.id.ad_promotion_name);
			    
			    
			    
		        //ここで表示txtを動的にいじる
			     RelativeLayout.LayoutParams txtAdLayoutParams = (RelativeLayout.LayoutParams) txtAd.getLayoutParams();
			     txtAdLayoutParams.width = (int)xsize;
			     txtAdLayoutParams.height = (int)(scaley * basefontarea_text * density);
			     txtAd.setLayoutParams(txtAdLayoutParams);
			     
			     txtAd.setTextColor(Color.WHITE);
			     txtAd.setGravity(Gravity.CENTER);
			     txtAd.setSingleLine(true);
			     txtAd.setEllipsize(TextUtils.TruncateAt.END);
			     txtAd.setTextSize(scaley *basefontsize_text);
			     
				// The panel stays added but hidden until adViewHidden(false) is called.
				_adView.setVisibility(View.INVISIBLE);  
////ADVIEW BUILD END
			    
//binder初期化
			    _binder = new NendAdNativeViewBinder.Builder()
			    .adImageId(R.id.ad_image)
		        .prId(R.id.ad_pr, NendAdNative.AdvertisingExplicitly.PR)
		        .promotionNameId(R.id.ad_promotion_name)
		        .build();
			    
//load
			    NendAdNativeClient client = new NendAdNativeClient(getCurrentContext(), Integer.parseInt(_spotid), _apikey);
		        // Starts loading into this view; the outcome is reported to onReceiveAd below.
		        client.loadAd(_adView, _binder);
		        client.setListener(new NendAdNativeListener() {
		        	
		            @Override
		            public void onReceiveAd(NendAdNative ad, NendAdNativeClient.NendError nendError) {
		                // A null error means success, and only then is the ad saved for
		                // adViewHidden to bind.
		                if (nendError == null) {
		                    // 成功時の処理
		                	_ad = ad;
		                	Log.v("NendNativeAdModule", "広告取得成功");
		                } else {
		                    // 失敗時の処理
		                	Log.v("NendNativeAdModule", "広告取得失敗 " + nendError.getMessage());
		                }
		            }
		
		            @Override
		            public void onClick(NendAdNative ad) {
		                // クリック時の処理
		            	Log.v("NendNativeAdModule", "クリック" );
		            }
		
		            @Override
		            public void onDisplayAd(Boolean result) {
		            	
		                // 画面に表示されたタイミングで実行されるメソッド
		            	Log.v("NendNativeAdModule", "広告表示 = " +  result);
		            }
		        });			    
			      			    
			}
		});
	}
	
	
	
	
	
	public void loadAd() {
		
	}
	
	
	
			        	
	
	public void intoView() {
		
	}

	
	
	
	/**
	 * Needs initDefault to have built _adView, since it is dereferenced here. Each show binds the
	 * stored ad again if one has arrived, while hiding only changes visibility.
	 */
	public void adViewHidden(boolean hidden) {
		
		_lastHidden = hidden;
		
		final Activity activity = getCurrentActivity();
		activity.runOnUiThread(new Runnable() {
				public void run() {
					
					//hiddenがfalseだったら表示
					if(!_lastHidden){
						_adView.setVisibility(View.VISIBLE);  
						if(_ad != null){
						_ad.intoView(_adView, _binder);
							
						}
					}else{
						_adView.setVisibility(View.INVISIBLE);  
					}
				}
		});		
	}

	
	/**
	 * Only stores the credentials; initDefault reads them when it creates the client, so this call
	 * must come before it.
	 */
	public void createNativeView(String spotid, String apikey){
		_spotid = spotid;
		_apikey  = apikey;
	}
	
}
