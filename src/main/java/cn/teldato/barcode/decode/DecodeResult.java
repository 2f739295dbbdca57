/*
 * Holds a failure code and its message as two strings, set only through the two-argument
 * constructor because the setters are private; failure codes carry it in Message.obj.
 */
package cn.teldato.barcode.decode;

import java.io.Serializable;

public final class DecodeResult  implements Serializable
{
  private String code;
  private String message;

  public DecodeResult()
  {
  }

  public DecodeResult(String code, String message)
  {
    this.code = code;
    this.message = message;
  }

  public final String getCode()
  {
    return this.code;
  }

  private void setCode(String code)
  {
    this.code = code;
  }

  public final String getMessage() {
    return this.message;
  }

  private void setMessage(String paramString) {
    this.message = paramString;
  }
}
