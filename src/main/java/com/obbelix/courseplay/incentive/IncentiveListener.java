/*
 * Receives the praise and trophy counts from a successful incentive fetch.
 */
package com.obbelix.courseplay.incentive;

public interface IncentiveListener {
    void onIncentive(int praiseTime,int trophyTime);
}
