package com.samsung.wearable.cloudhelper.basic

/**
 * Customized thread class
 */
class CloudTask(tasks: Runnable) : Thread(tasks)
