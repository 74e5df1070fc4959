package com.quararex.dna.utility.jsbridge;

/**
 * 标识接口
 */
public interface JsBridgeMarker {

}
