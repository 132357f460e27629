package random

import java.util.Random

/**
 * One java.util.Random per thread.
 */
internal class Storage : ThreadLocal<Random>() {
    /**
     * Created on a thread's first get; threads never share one.
     */
    override fun initialValue(): Random = Random()
}
