/*
 * Declares an interface with no members; types may implement it as a marker.
 */
package com.github.galnobex.net.file

interface IFileUpdateLoadService
