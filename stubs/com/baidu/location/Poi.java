// Stand-in for the Baidu location SDK's Poi (no registry serves the SDK): a place of interest near a
// position. The stand-in knows no places, so a BDLocation's list of them is empty.
package com.baidu.location;

public class Poi {
}
