/*
 * Callbacks for init start, success, and failure with a code.
 */
package cn.teldato.barcode.decode;

public interface OnInitListener {

  void onInitStart();

  void onInitSucess();

  void onInitFailur(String errorCode,String exception);
}
