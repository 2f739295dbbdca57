/*
 * View callback that receives the result of a decoded scan as a Decoder.
 */
package com.mirovio.xboss.module.scanner.view;

import com.mirovio.xboss.base.BaseView;
import com.mirovio.xboss.module.scanner.entity.Decoder;

public interface IDecodeView extends BaseView {
    void scanCode(Decoder decoder);
}
