/*
 * Declares the injectable class implementing IPicRepository and RDLogger; it has no constructor
 * parameters and no members of its own.
 */
package com.github.galnobex.basicpic

import com.github.galnobex.utils.kt.RDLogger

import javax.inject.Inject

class PicRepositoryImpl @Inject constructor(

) : IPicRepository, RDLogger {

}
