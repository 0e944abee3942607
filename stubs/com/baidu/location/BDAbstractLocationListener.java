// Stand-in for the Baidu location SDK's BDAbstractLocationListener (no registry serves the SDK):
// what a LocationClient hands each position it finds.
package com.baidu.location;

public abstract class BDAbstractLocationListener {

    public abstract void onReceiveLocation(BDLocation location);
}
