// Stand-in for the lucky-wheel library's segment model under the name the coins copy of
// LuckyWheelActivity imports (x0.a_2); the library is not served here. It is the same model as
// u1.WheelItem, so LuckyWheelView draws either.
package x0;

import u1.WheelItem;

/** One segment of the lucky wheel: label, icon resource and colour (see WheelItem). */
public class a_2 extends WheelItem {
}
