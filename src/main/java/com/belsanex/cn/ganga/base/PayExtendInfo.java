package com.belsanex.cn.ganga.base;

/**
 * The PayInfo of the extended pay entry.
 */
public class PayExtendInfo extends PayInfo {
}
