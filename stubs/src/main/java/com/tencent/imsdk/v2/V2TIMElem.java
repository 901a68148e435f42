// Stand-in for the Tencent Cloud IM SDK (V2TIM, not served by any registry): base of a message element, with the element types.
package com.tencent.imsdk.v2;

public class V2TIMElem {

    public static final int V2TIM_ELEM_TYPE_TEXT = 1;
    public static final int V2TIM_ELEM_TYPE_IMAGE = 3;
    public static final int V2TIM_ELEM_TYPE_SOUND = 4;
}
