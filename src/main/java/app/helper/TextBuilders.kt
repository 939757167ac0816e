/*
 * Top-level helpers that either join values into a String or append them to a StringBuilder the
 * caller owns, sometimes then logging, showing or returning the result. Helpers that take a
 * builder change it in place, so text from earlier calls on the same builder stays at the front
 * and the call order sets the output order. Other helpers build one-entry maps, bundles, intents
 * and events, run small integer or float formulas, or forward to logging, routing, Rx and protobuf
 * APIs. A few of them reach non-public methods through reflection and so depend on those methods
 * existing at runtime. No state is kept between calls.
 */
@file:JvmName("TextBuilders")

package app.helper

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.TextView

import androidx.collection.ArrayMap
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import cn.altavik.android.rudolph.RouteInfo
import cn.altavik.android.rudolph.Rudolph

import com.alibaba.fastjson.asm.MethodWriter
import com.alibaba.fastjson.parser.JSONLexerBase
import com.alibaba.fastjson.parser.JSONScanner
import com.alivc.player.logreport.EventUtils
import com.google.android.exoplayer2.Format
import com.huawei.hms.support.log.HMSLog
import com.bridalix.arch.mark.protocol.bean.event.ResourceClickEvent
import com.bridalix.arch.net.protocol.rx.MXNetTransformer
import com.bridalix.x.soul.engine.view.util.ToastUtil
import com.tencent.bugly.proguard.j
import com.tencent.bugly.proguard.k
import com.tencent.liteav.basic.log.TXCLog
import com.tencent.smtt.utils.TbsLog

import io.reactivex.Observable

import java.io.File
import java.lang.reflect.Type
import java.text.SimpleDateFormat
import java.util.Date

import kotlin.jvm.internal.Intrinsics
import kotlin.jvm.internal.Ref
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.Flags
import kotlin.reflect.jvm.internal.impl.types.model.SimpleTypeMarker

/** Shared helpers for string building, logging and small object setup. */

fun concatFragment(prefix: String?, fragment: Fragment?, suffix: String?): String {
    // Kotlin's nullable String plus operator prints a null operand as "null", so a null prefix,
    // fragment and suffix produce "nullnullnull" instead of throwing.
    return prefix + fragment + suffix
}

fun newActionIntent(action: String?): Intent {
    val intent = Intent()
    // Only the action is set, with no component or package, so the returned intent is implicit and
    // the system resolves its target from the action.
    intent.setAction(action)
    return intent
}

fun concatFile(prefix: String?, file: File?): String {
    return prefix + file
}

fun appendIntAndLogTxcInfo(builder: StringBuilder, value: Int, tag: String?) {
    builder.append(value)
    // The whole builder is logged, including anything the caller appended before this call.
    TXCLog.i(tag, builder.toString())
}

fun concatFileWithSuffix(prefix: String?, file: File?, suffix: String?): String {
    return prefix + file + suffix
}

fun appendIntTextIntText(builder: StringBuilder, first: Int, text: String?, second: Int, suffix: String?) {
    builder.append(first)
    builder.append(text)
    builder.append(second)
    builder.append(suffix)
}

fun concatClass(prefix: String?, type: Class<*>?): String {
    return prefix + type
}

fun appendIntThreeTexts(builder: StringBuilder, value: Int, first: String?, second: String?, third: String?) {
    builder.append(value)
    builder.append(first)
    builder.append(second)
    builder.append(third)
}

fun concatObject(prefix: String?, value: Any?): String {
    return prefix + value
}

fun appendLongTwoTexts(builder: StringBuilder, value: Long, first: String?, second: String?) {
    builder.append(value)
    builder.append(first)
    builder.append(second)
}

fun concatTwo(first: String?, second: String?): String {
    return first + second
}

fun appendTextCharText(builder: StringBuilder, first: String?, ch: Char, second: String?) {
    builder.append(first)
    builder.append(ch)
    builder.append(second)
}

fun concatThree(first: String?, second: String?, third: String?): String {
    return first + second + third
}

fun appendTextLongText(builder: StringBuilder, prefix: String?, value: Long, suffix: String?) {
    builder.append(prefix)
    builder.append(value)
    builder.append(suffix)
}

fun concat4(first: String?, second: String?, third: String?, fourth: String?): String {
    return first + second + third + fourth
}

fun appendAndShowText(builder: StringBuilder, text: String?, view: TextView) {
    builder.append(text)
    view.setText(builder.toString())
}

fun mulDivAdd(value: Int, factor: Int, divisor: Int, offset: Int): Int {
    // The multiply runs before the divide so the fraction is not lost early: 7, 3, 2, 1 gives 21 /
    // 2 = 10, plus 1 is 11. The product wraps if it overflows Int, and a divisor of zero throws
    // ArithmeticException.
    return value * factor / divisor + offset
}

fun appendThreeTexts(builder: StringBuilder, first: String?, second: String?, third: String?) {
    builder.append(first)
    builder.append(second)
    builder.append(third)
}

fun concat5(first: String?, second: String?, third: String?, fourth: String?, fifth: String?): String {
    return first + second + third + fourth + fifth
}

fun appendFourStr(builder: StringBuilder, first: String?, second: String?, third: String?, fourth: String?) {
    builder.append(first)
    builder.append(second)
    builder.append(third)
    builder.append(fourth)
}

fun concatType(prefix: String?, type: Type?): String {
    return prefix + type
}

fun appendMapValueTwoTexts(map: HashMap<in String?, *>, key: String?, builder: StringBuilder, first: String?, second: String?) {
    // A key missing from the map gives null, which the builder appends as the text "null".
    builder.append(map.get(key))
    builder.append(first)
    builder.append(second)
}

fun appendIntCharToString(builder: StringBuilder, value: Int, ch: Char): String {
    builder.append(value)
    builder.append(ch)
    // The builder keeps the appended text after the String is returned, so later appends build on
    // it.
    return builder.toString()
}

fun bundleOfInt(key: String?, value: Int): Bundle {
    val bundle = Bundle()
    bundle.putInt(key, value)
    return bundle
}

fun appendIntTextToString(builder: StringBuilder, value: Int, suffix: String?): String {
    builder.append(value)
    builder.append(suffix)
    return builder.toString()
}

fun fileExists(path: String): Boolean {
    return File(path).exists()
}

fun appendLongTextToString(builder: StringBuilder, value: Long, suffix: String?): String {
    builder.append(value)
    builder.append(suffix)
    return builder.toString()
}

fun getFlagChecked(field: Flags.BooleanFlagField, flags: Int, expression: String?): Boolean {
    // The flag field reads its bit or bits out of the packed flags Int.
    val value = field.get(flags)
    // If the read gives null, this throws a NullPointerException whose message names expression,
    // so a non-null Boolean is returned.
    Intrinsics.checkNotNullExpressionValue(value, expression)
    return value
}

fun appendTextCharToString(builder: StringBuilder, text: String?, ch: Char): String {
    builder.append(text)
    builder.append(ch)
    return builder.toString()
}

fun buildTwoStr(builder: StringBuilder, first: String?, second: String?): String {
    builder.append(first)
    builder.append(second)
    return builder.toString()
}

fun buildThreeStr(builder: StringBuilder, first: String?, second: String?, third: String?): String {
    builder.append(first)
    builder.append(second)
    builder.append(third)
    return builder.toString()
}

fun appendBooleanCharToString(builder: StringBuilder, value: Boolean, ch: Char): String {
    builder.append(value)
    builder.append(ch)
    return builder.toString()
}

fun appendThrowableToString(error: Throwable, builder: StringBuilder): String {
    builder.append(error.toString())
    return builder.toString()
}

/** Length of the text as String.valueOf renders it ("null" for null), plus [extra]. */
fun lengthPlus(text: String?, extra: Int): Int {
    // For example "abc" with extra 2 gives 5, and null with extra 1 gives 5 because "null" has
    // four characters.
    return text.toString().length + extra
}

fun newBuilderChar(ch: Char): StringBuilder {
    return StringBuilder().append(ch)
}

fun sizedBuilderTextLongText(capacity: Int, prefix: String?, value: Long, suffix: String?): StringBuilder {
    // The capacity only sizes the first buffer, and the builder grows past it. A negative capacity
    // throws NegativeArraySizeException.
    return StringBuilder(capacity).append(prefix).append(value).append(suffix)
}

fun sizedBuilderFourTexts(capacity: Int, first: String?, second: String?, third: String?, fourth: String?): StringBuilder {
    return StringBuilder(capacity).append(first).append(second).append(third).append(fourth)
}

/** Emits the method call, then hands back a fresh builder. */
fun visitMethodInsnAndNewBuilder(writer: MethodWriter, opcode: Int, owner: String?, name: String?, descriptor: String?): StringBuilder {
    // The call is written to the method writer first; the new builder returned has nothing to do
    // with the writer.
    writer.visitMethodInsn(opcode, owner, name, descriptor)
    return StringBuilder()
}

fun newBuilderStr(text: String?): StringBuilder {
    return StringBuilder().append(text)
}

fun builderTextIntText(prefix: String?, value: Int, suffix: String?): StringBuilder {
    return StringBuilder().append(prefix).append(value).append(suffix)
}

fun lexerCharAtSum(first: Int, second: Int, third: Int, lexer: JSONLexerBase): Char {
    // The three offsets are added before the read, so 10, 2 and 1 read the character at index 13
    // of the lexer's input.
    return lexer.charAt(first + second + third)
}

fun newBuilderMixedFour(prefix: String?, first: Int, middle: String?, second: Int, suffix: String?): StringBuilder {
    return StringBuilder().append(prefix).append(first).append(middle).append(second).append(suffix)
}

fun scannerCharAtSum(first: Int, second: Int, third: Int, scanner: JSONScanner): Char {
    return scanner.charAt(first + second + third)
}

fun builderTextLongText(prefix: String?, value: Long, suffix: String?): StringBuilder {
    return StringBuilder().append(prefix).append(value).append(suffix)
}

fun newArrayMapOf(key: String?, value: String?): ArrayMap<String?, String?> {
    val map = ArrayMap<String?, String?>()
    map.put(key, value)
    return map
}

fun newBuilderTwoStr(first: String?, second: String?): StringBuilder {
    return StringBuilder().append(first).append(second)
}

/** Submits the built route, then hands back a fresh builder for the next one. */
fun registerRoute(builder: RouteInfo.Builder): RouteInfo.Builder {
    // The passed builder is built and registered as it is and is not reset, so a caller that goes
    // on with it would register the same settings again. Chained calls use the returned builder
    // instead.
    Rudolph.addRoute(builder.build())
    return RouteInfo.Builder()
}

fun builderThreeTexts(first: String?, second: String?, third: String?): StringBuilder {
    return StringBuilder().append(first).append(second).append(third)
}

fun hashPlusTimes(text: String, offset: Int, factor: Int): Int {
    // The String hash is offset and then scaled, wrapping on Int overflow: a hash of 10 with
    // offset 2 and factor 3 gives 36.
    return (text.hashCode() + offset) * factor
}

fun newFormatBuilder(value: Int): Format.Builder {
    // Only the id is set here; any other field is left for the caller to set on the returned
    // builder.
    val builder = Format.Builder()
    // Called reflectively: Kotlin cannot resolve the Builder its setters return ("Cannot access class").
    Format.Builder::class.java.getMethod("setId", Int::class.javaPrimitiveType).invoke(builder, value)
    // getMethod throws NoSuchMethodException if no public setId(int) exists, and any exception
    // thrown by setId comes back wrapped in InvocationTargetException.
    return builder
}

fun newBuilderFiveMixed(first: String?, second: String?, third: String?, value: Int, suffix: String?): StringBuilder {
    return StringBuilder().append(first).append(second).append(third).append(value).append(suffix)
}

fun newResourceClickEvent(context: Context, attrs: Map<String, Any?>): ResourceClickEvent {
    val event = ResourceClickEvent(context)
    // The attributes are attached right after construction, so the event is returned with them
    // already in place.
    event.attach(attrs)
    return event
}

fun newBuilderFiveStr(first: String?, second: String?, third: String?, fourth: String?, fifth: String?): StringBuilder {
    return StringBuilder().append(first).append(second).append(third).append(fourth).append(fifth)
}

fun attachNewEntry(target: k): j {
    val entry = j()
    // The same entry that was handed to target is returned, so the caller can keep working on the
    // instance target now holds.
    target.a(entry)
    return entry
}

fun builderTextTypeMarkerText(prefix: String?, marker: SimpleTypeMarker?, suffix: String?): StringBuilder {
    return StringBuilder().append(prefix).append(marker).append(suffix)
}

fun <T> applyMXNet(observable: Observable<T>): Observable<T> {
    // A new transformer is created for each call, and compose applies it to the upstream when the
    // chain is assembled.
    return observable.compose(MXNetTransformer())
}

fun singleEntryHashMap(key: String?, value: String?): HashMap<String?, String?> {
    val map = HashMap<String?, String?>()
    map.put(key, value)
    return map
}

fun <T> applyMXNetChecked(observable: Observable<T>, expression: String?): Observable<T> {
    val result: Observable<T> = observable.compose(MXNetTransformer())
    // The composed Observable is checked before it is returned; a null result throws with
    // expression in the message.
    Intrinsics.checkNotNullExpressionValue(result, expression)
    return result
}

fun twoEntryHashMap(firstKey: String?, firstValue: String?, secondKey: String?, secondValue: String?): HashMap<String?, String?> {
    val map = HashMap<String?, String?>()
    map.put(firstKey, firstValue)
    // If both keys are equal, the second put replaces the first value and the map ends up with one
    // entry.
    map.put(secondKey, secondValue)
    return map
}

fun sizedConcatTextInt(capacity: Int, prefix: String?, value: Int): String {
    return StringBuilder(capacity).append(prefix).append(value).toString()
}

fun singleEntryLinkedHashMap(key: String?, value: String?): LinkedHashMap<String?, String?> {
    // A LinkedHashMap keeps insertion order, so adding more entries later puts them after this one
    // when the map is iterated.
    val map = LinkedHashMap<String?, String?>()
    map.put(key, value)
    return map
}

fun sizedConcatTextIntTextInt(capacity: Int, prefix: String?, first: Int, middle: String?, second: Int): String {
    return StringBuilder(capacity).append(prefix).append(first).append(middle).append(second).toString()
}

fun newIntRef(value: Any?): Ref.IntRef {
    com.obtaren.AppHelpers.checkNotNull(value)
    // The value is passed only to the check and is not stored; the new reference starts with
    // element at 0.
    return Ref.IntRef()
}

fun subMulAdd(value: Float, subtrahend: Float, factor: Float, offset: Float): Float {
    // The subtraction comes first: 5, 1, 2 and 3 give (5 - 1) * 2 + 3 = 11.
    return (value - subtrahend) * factor + offset
}

fun <T> newObjectRef(value: Any?): Ref.ObjectRef<T> {
    com.obtaren.AppHelpers.checkNotNull(value)
    // As with the int reference, the value only goes to the check, and the new reference starts
    // with element null.
    return Ref.ObjectRef<T>()
}

fun sizedConcatThreeTexts(capacity: Int, first: String?, second: String?, third: String?): String {
    return StringBuilder(capacity).append(first).append(second).append(third).toString()
}

fun mergeProtoType(type: ProtoBuf.Type, other: ProtoBuf.Type): ProtoBuf.Type {
    // newBuilder starts from a copy of type's fields, and protobuf messages are immutable, so
    // neither type nor other is changed.
    val builder = ProtoBuf.Type.newBuilder(type)
    // Under protobuf merge rules, singular fields set in other replace those in type, and repeated
    // fields from other are added after type's.
    builder.mergeFrom(other)
    return builder.build()
}

fun formatDate(millis: Long, format: SimpleDateFormat): String {
    // millis counts milliseconds since the epoch and is rendered in the format's own time zone.
    // SimpleDateFormat keeps mutable state, so a single instance must not be used by several
    // threads at once.
    return format.format(Date(millis))
}

fun logWarnTextInt(capacity: Int, prefix: String?, value: Int, tag: String?) {
    // The capacity only presizes the builder; the logged text is prefix followed by value.
    Log.w(tag, StringBuilder(capacity).append(prefix).append(value).toString())
}

fun appendExceptionLabel(view: RecyclerView, builder: StringBuilder): String {
    // getDeclaredMethod looks only in RecyclerView itself, not in its superclasses, and
    // setAccessible lets the non-public method be called. Whatever it returns is appended as text.
    builder.append(RecyclerView::class.java.getDeclaredMethod("exceptionLabel").apply { isAccessible = true }.invoke(view))
    return builder.toString()
}

fun appendTwoTextsAsVar(builder: StringBuilder, first: String?, second: String?, context: Any): Int {
    builder.append(first)
    builder.append(second)
    // The method is looked up on the runtime class of context, not its superclasses, and is called
    // with the joined text. Its result is cast to Int, so a null or non-integer return throws.
    return context.javaClass.getDeclaredMethod("var", String::class.java).apply { isAccessible = true }.invoke(context, builder.toString()) as Int
}

fun appendClassName(type: Class<*>, builder: StringBuilder): String {
    builder.append(type.getName())
    return builder.toString()
}

fun putFourInts(
    firstValue: Int,
    map: HashMap<in String?, in Int>,
    firstKey: String?,
    secondValue: Int,
    secondKey: String?,
    thirdValue: Int,
    thirdKey: String?,
    fourthValue: Int,
    fourthKey: String?
) {
    // Each value comes before its key in the parameter list. Puts run in order, so if firstKey
    // equals thirdKey, thirdValue is the one left in the map.
    map.put(firstKey, firstValue)
    map.put(secondKey, secondValue)
    map.put(thirdKey, thirdValue)
    map.put(fourthKey, fourthValue)
}

fun appendSimpleNameTwice(type: Class<*>, builder: StringBuilder, middle: String?, suffix: String?): String {
    // The simple name is written both before and after middle: for a class Foo with middle " -> "
    // and suffix ".", the builder ends in "Foo -> Foo.".
    builder.append(type.getSimpleName())
    builder.append(middle)
    builder.append(type.getSimpleName())
    builder.append(suffix)
    return builder.toString()
}

fun showToastFromView(view: View, expression: String?, companion: ToastUtil.Companion, message: String) {
    val context = view.getContext()
    // A null context stops the call with an exception naming expression, so the toast is never
    // shown with a null context.
    Intrinsics.checkNotNullExpressionValue(context, expression)
    companion.showToast(context, message)
}

fun appendExceptionToString(error: Exception, builder: StringBuilder): String {
    builder.append(error.toString())
    return builder.toString()
}

fun appendMessageAndLogHmsError(error: Exception, builder: StringBuilder, tag: String?) {
    // A null exception message is appended as "null"; the tag and the full builder text go to the
    // error log.
    builder.append(error.message)
    HMSLog.e(tag, builder.toString())
}

fun concatInt(prefix: String?, value: Int): String {
    return prefix + value
}

fun appendMessageAndLogHuawei(error: Exception, builder: StringBuilder, tag: String?, flag: Boolean) {
    builder.append(error.message)
    // Like the helper above, the message is appended to the builder, and then tag, the whole text
    // and flag are passed along together.
    com.huawei.hms.base.ui.a_2.a(tag, builder.toString(), flag)
}

fun concatIntText(prefix: String?, value: Int, suffix: String?): String {
    return prefix + value + suffix
}

fun logTxcDebugFloat(prefix: String?, value: Float, tag: String?) {
    TXCLog.d(tag, prefix + value)
}

fun concatIntTextInt(prefix: String?, first: Int, middle: String?, second: Int): String {
    // The ints are printed in decimal: "w=", 3, ",h=", 4 gives "w=3,h=4".
    return prefix + first + middle + second
}

fun logHmsInfoInt(prefix: String?, value: Int, tag: String?) {
    HMSLog.i(tag, prefix + value)
}

fun concatIntTextIntText(prefix: String?, first: Int, middle: String?, second: Int, suffix: String?): String {
    return prefix + first + middle + second + suffix
}

fun logTxcInfoInt(prefix: String?, value: Int, tag: String?) {
    TXCLog.i(tag, prefix + value)
}

fun subDivAdd(value: Int, subtrahend: Int, divisor: Int, offset: Int): Int {
    // Integer division truncates toward zero: 10, 3, 2, 1 gives 7 / 2 = 3, plus 1 is 4, while 1,
    // 4, 2, 0 gives -3 / 2 = -1.
    return (value - subtrahend) / divisor + offset
}

fun logCheckedError(
    value: String?,
    valueName: String?,
    exception: Exception?,
    exceptionName: String?,
    tag: String?,
    message: String?,
    throwable: Exception?
) {
    // Each check throws with the given name if its argument is null, and the log line is written
    // only after both checks pass. The stack trace logged comes from throwable, not from
    // exception.
    Intrinsics.checkNotNullParameter(value, valueName)
    Intrinsics.checkNotNullParameter(exception, exceptionName)
    Log.e(tag, message, throwable)
}

fun concatLong(prefix: String?, value: Long): String {
    return prefix + value
}

fun appendUrlEncodedTwoTexts(text: String?, builder: StringBuilder, first: String?, second: String?) {
    // The encoded form of text goes into the builder ahead of the two plain texts, which are
    // appended without encoding.
    builder.append(EventUtils.urlEncode(text))
    builder.append(first)
    builder.append(second)
}

fun concatUri(prefix: String?, uri: Uri?): String {
    return prefix + uri
}

fun logTbsInfoBoolean(prefix: String?, value: Boolean, tag: String?) {
    // The Boolean is printed as "true" or "false" after prefix.
    TbsLog.i(tag, prefix + value)
}
