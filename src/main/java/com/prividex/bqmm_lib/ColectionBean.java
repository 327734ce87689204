package com.prividex.bqmm_lib;

import com.zaldeto.weichat.bean.ColactionModle;

/**
 * The saved favourite record under the name the chat and collection code use; it is the app's
 * ColactionModle.ColactionBean (same JSON, same fields), not a second copy of it.
 */
public class ColectionBean extends ColactionModle.ColactionBean {
}
