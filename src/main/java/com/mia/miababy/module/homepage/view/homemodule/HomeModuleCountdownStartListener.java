/*
 * A callback that receives the second-kill view the first time its countdown starts.
 */
package com.mia.miababy.module.homepage.view.homemodule;

public interface HomeModuleCountdownStartListener{
    void onCountDownStart(HomeModuleSecondKill secondKill);
}
