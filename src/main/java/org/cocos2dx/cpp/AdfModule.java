/*
 * Wraps one rewarded-video instance for a single id. initInter builds it on the current activity
 * and attaches the listener. AdShow plays it once the SDK reports it prepared. The listener then
 * reports playback start and close to AdfModuleManager. The public step field carries state
 * between callbacks: AdShow resets it to 0, a playback start sets it to 1, a failure sets it back
 * to 0, and the close callback passes its current value along with movieId.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.util.Log;

import jp.tjkapp.adfurikunsdk.moviereward.AdfurikunMovieReward;
import jp.tjkapp.adfurikunsdk.moviereward.AdfurikunMovieRewardListener;
import jp.tjkapp.adfurikunsdk.moviereward.MovieRewardData;

public class AdfModule {
	
	/**
	 * 動画広告のインスタンスを取得
	 */
	public AdfurikunMovieReward getModule(){
		// Returns null until initInter has been called.
		return movieReward;
	}

	/* コンテキストを取得 */
	private Activity getCurrentActivity() {
		return AppActivity.getActivity();
	}
	
	/** 動画報酬のインスタンス */
	private AdfurikunMovieReward movieReward = null;
	

	public String movieId;	
	public boolean isReady = false;
	
	/** 動画報酬のリスナー */
	private AdfurikunMovieRewardListener mListener = new AdfurikunMovieRewardListener() {

	    /**
	     * 動画の準備完了時に通知されます。
	     */
	    @Override
	    public void onPrepareSuccess() {
	    	Log.v("AdfPluginCocos2dx", "動画広告の準備が完了しました。" + movieId);	    	
	    }

	    /**
	     * 動画の再生が開始されたときに通知されます。
	     * 
	     * @param movieRewardData 動画広告での広告情報
	     */
	    @Override
	    public void onStartPlaying(MovieRewardData movieRewardData) {
	    	Log.v("AdfPluginCocos2dx", "動画広告の再生を開始しました。(" + movieRewardData.adnetworkKey+":"+movieRewardData.adnetworkName + ")");
	    	startMovie();
	    	// Marks that playback began; onFinishedPlaying leaves it alone, so it stays 1 through
	    	// a completed run.
	    	step=1;
	    }

	    /**
	     * 動画の再生が完了したときに通知されます。
	     * 
	     * @param movieRewardData 動画広告での広告情報
	     */
	    @Override
	    public void onFinishedPlaying(MovieRewardData movieRewardData) {
	    	Log.v("AdfPluginCocos2dx", "動画広告の再生が完了しました。(" + movieRewardData.adnetworkKey+":"+movieRewardData.adnetworkName + ")");
	    }

	    /**
	     * 動画の再生が中断されたときに通知されます。
	     * 
	     * @param movieRewardData 動画広告での広告情報
	     */
	    @Override
	    public void onFailedPlaying(MovieRewardData movieRewardData) {
	    	Log.v("AdfPluginCocos2dx", "動画広告の再生が中断しました。(" + movieRewardData.adnetworkKey+":"+movieRewardData.adnetworkName + ")");
	    	// A failure after a start drops step back to 0, so the close callback then reports 0.
	    	step=0;
	    }

	    /**
	     * 動画広告が閉じたときに通知されます。
	     * 
	     * @param movieRewardData 動画広告での広告情報
	     */
	    @Override
	    public void onAdClose(MovieRewardData movieRewardData) {
	    	Log.v("AdfPluginCocos2dx", "動画広告を閉じました。(" + movieRewardData.adnetworkKey+":"+movieRewardData.adnetworkName + ")");  
	    	// Reports the close with whatever step holds at this moment: start then close gives
	    	// (movieId, 1); start, failure, close gives (movieId, 0).
	    	endMovie();
	    }
	};
	
	/** 初期化 */
	public void initInter(String gameId){
		// 動画報酬のインスタンスを生成
		movieId = gameId;
		isReady = false;
		
		Activity activity = getCurrentActivity();
		
	    // The id passed in serves as the SDK id and is also the key reported back in the start and
	    // end notifications.
	    movieReward = new AdfurikunMovieReward(gameId, activity);
	    // 動画報酬のリスナーを設定
	    movieReward.setAdfurikunMovieRewardListener(mListener);
	    Log.v("AdfPluginCocos2dx", "アプリのパッケージ名" +activity.getPackageName());
	    Log.v("AdfPluginCocos2dx","初期化開始 = "+gameId);
	   
	}
	
	/** 動画再生 */
	public void AdShow(){

		if(movieReward != null)
		{
			// An unprepared video is only logged and nothing is queued, so the caller has to check
			// isReady and call again later.
			if (movieReward.isPrepared()) {
				//動画の再生
				isReady=false;
				// Resetting before play stops a step of 1 from an earlier run leaking into this
				// run's close report.
				step = 0;
				showMovieReward();
			}else{
				Log.v("AdfModule", "動画広告の準備が出来てない "+movieId);
			}
		}
	}
	
	/** 動画を表示 */
	private void showMovieReward() {
		// Without an instance the end is reported at once with the current step instead of
		// playing.
		if(movieReward == null){
			endMovie();
			return;		
		}
		
	    // runOnUiThread runs the block at once when already on the UI thread, otherwise posts it
	    // there.
	    getCurrentActivity().runOnUiThread(new Runnable() {

			
			@Override
			public void run() {
				movieReward.play();
			}
		});
	}
	
	/** 動画再生準備完了 */
	public boolean isReady(){
		if(movieReward == null){
			Log.v("AdfModule", "movieRewardがnull ");
			return false;
		}
		
		// Reflects the SDK's prepared state directly; the public isReady field is not consulted.
		if (movieReward.isPrepared()) {
	        return true;
	    } else {
	        return false;
	    }
	}
	
	public int step = 0;

	
	private void startMovie()
	{
		AdfModuleManager.startMovie(this.movieId);
	}
	
	private void endMovie() 
	{
		AdfModuleManager.endMovie(this.movieId,step);
	}
	 
	/**
	 * Each lifecycle forwarder does nothing before initInter, while movieReward is still null.
	 */
	public void onStart() {
		if (movieReward != null) {
			movieReward.onStart();
		}
	}

	public void onResume(){
    	if (movieReward != null) {
			movieReward.onResume();
		}
	}
	
	public void onPause() {
		if (movieReward != null) {
			movieReward.onPause();
		}
	}

	public void onStop(){
		if (movieReward != null) {
			movieReward.onStop();
		}
	}
	
	public void onDestroy() {
		if (movieReward != null) {
			movieReward.onDestroy();
		}
	}
	

	
}
