// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), written for this project from its callers.
package com.scwang.smartrefresh.layout.constant;

/** How a header/footer follows the drag: Translate moves with the content, Scale also grows with it. */
public enum SpinnerStyle {
    Translate, Scale
}
