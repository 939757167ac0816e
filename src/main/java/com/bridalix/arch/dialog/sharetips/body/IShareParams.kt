package com.bridalix.arch.dialog.sharetips.body

/**
 * Parameters of one kind of share tips.
 */
interface IShareParams
