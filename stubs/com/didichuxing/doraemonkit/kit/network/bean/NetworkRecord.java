// Stand-in for DoKit's captured network record (com.didichuxing.doraemonkit.kit.network.bean.NetworkRecord; the
// dokitx AAR is served but not in the build): NetworkListener only passes it on.
package com.didichuxing.doraemonkit.kit.network.bean;

public class NetworkRecord {
}
