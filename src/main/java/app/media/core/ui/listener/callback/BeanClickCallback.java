/*
 * Receives a clicked list item, which may be any BaseBean subtype, together with its position.
 */
package app.media.core.ui.listener.callback;

import cn.synenia.jkf.multimedia.bean.BaseBean;

public interface BeanClickCallback {
    <E extends BaseBean> void onItemClick(E item, int position);
}
