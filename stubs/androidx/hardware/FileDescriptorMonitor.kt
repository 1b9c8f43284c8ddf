/*
 * Stand-in for androidx.hardware.FileDescriptorMonitor of androidx.graphics:graphics-core, which no
 * registry here serves: only the pair of a sync fence's descriptor and its signal time that
 * GapWorker1 (kind 4) orders, the latest first.
 */
package androidx.hardware

class FileDescriptorMonitor {
    class FdSignalPair(val signalTime: Long)
}
