package cn.teldato.zzm.common.result;

/**
 * 解码任务的结果。
 */
public class ResultData {
}
