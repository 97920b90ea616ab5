// Stand-in for the StartApp SDK's ad base class (ad services are not rebuilt): see README.
package com.startapp.android.publish.adsCommon;

public class Ad {
}
