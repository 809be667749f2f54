// Stand-in for the Baidu location SDK's com.baidu.location.BDLocation (the app only keeps one as a type).
package com.baidu.location;

public class BDLocation {
}
