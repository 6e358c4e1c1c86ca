/*
 * Stand-in for libcocos2dcpp.so, the native game (C++ on Cocos2d-x), which is not rebuilt here.
 * It is an empty library, built by the Maven build, so that Mahjong's System.loadLibrary("cocos2dcpp")
 * really loads one.
 */
