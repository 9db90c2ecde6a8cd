// Stand-in for the phone's ad service: shows nothing and prints each call it gets.
package com.ixrilix.tictactoe.desktop;

import engine.shared.app.state.AppState;

public class PrintingAdsHandler implements AppState.AdsHandler {

    @Override
    public void setBannerVisible(boolean visible) {
        System.out.println("ads: setBannerVisible(" + visible + ")");
    }

    @Override
    public void showInterstitial() {
        System.out.println("ads: showInterstitial()");
    }
}
