// Stand-in for the Google Mobile Ads SDK, which no registry here serves: no ad server is contacted.
package com.google.android.gms.ads.rewarded;

/**
 * No members here; the SDK's RewardItem has getAmount and getType.
 */
public interface RewardItem {
}
