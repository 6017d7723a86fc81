/* Stand-in for InMobi's InMobiInterstitial: loading makes it ready with no content; show() shows nothing and uses it. */
package com.inmobi.ads;

import android.content.Context;

import java.util.Map;

public class InMobiInterstitial {

	public interface InterstitialAdListener {
		void onAdRewardActionCompleted(InMobiInterstitial ad, Map<Object, Object> rewards);

		void onAdDisplayed(InMobiInterstitial ad);

		void onAdDismissed(InMobiInterstitial ad);

		void onAdInteraction(InMobiInterstitial ad, Map<Object, Object> params);

		void onAdLoadSucceeded(InMobiInterstitial ad);

		void onAdLoadFailed(InMobiInterstitial ad, InMobiAdRequestStatus status);

		void onUserLeftApplication(InMobiInterstitial ad);
	}

	private final InterstitialAdListener mListener;
	private boolean mReady;

	public InMobiInterstitial(Context pContext, long pPlacementId, InterstitialAdListener pListener) {
		mListener = pListener;
	}

	/**
	 * Succeeds at once, calling back before returning; InMobi's SDK fetches the ad over the
	 * network and answers later.
	 */
	public void load() {
		mReady = true;
		mListener.onAdLoadSucceeded(this);
	}

	public boolean isReady() {
		return mReady;
	}

	public void show() {
		mReady = false;
		mListener.onAdDisplayed(this);
		mListener.onAdDismissed(this);
	}
}
