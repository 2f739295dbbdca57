/*
 * Callbacks for decode start, online or offline success, and failure with a code.
 */
package cn.teldato.barcode.decode;

public interface OnDecodeListener {

  void onDecodeStart();

  void onDecodeOnLineSucess(String string);

  void onDecodeOffLineSucess(String string);

  void onDecodeFailur(String errorCode,String descripton);
}
