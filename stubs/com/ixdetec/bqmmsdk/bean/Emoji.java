// Stand-in for the renamed BQMM SDK's Emoji bean (vendor SDK not available): a sticker with no data of its own here.
package com.ixdetec.bqmmsdk.bean;

public class Emoji {
}
