// Stand-in for the Audience Network ad SDK: the one banner size the app uses (50dp high).
package com.facebook.ads;

public enum AdSize {
    BANNER_HEIGHT_50
}
