// Stand-in for the AppLovin MAX SDK's MaxReward: the ad layer only passes it on or logs it.
package com.applovin.mediation;

public interface MaxReward {
}
