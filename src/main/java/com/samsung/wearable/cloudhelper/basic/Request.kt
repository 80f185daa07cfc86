package com.samsung.wearable.cloudhelper.basic

/**
 * One cloud request; RequestManager runs its execute() on a thread of its own.
 */
abstract class Request {
    abstract fun execute()
}
