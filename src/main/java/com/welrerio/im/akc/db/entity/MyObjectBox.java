package com.welrerio.im.akc.db.entity;

import com.google.flatbuffers.FlatBufferBuilder;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;
import io.objectbox.model.IdUid;

import java.nio.Buffer;

/**
 * Builds the model for the five entities in this package as one byte array. It then adds each
 * entity's __INSTANCE alongside that model on the store builder.
 */
public class MyObjectBox {
 
 /**
  * These are the same five entities that getModel builds, in the same order. Keep the two lists in
  * step when an entity is added or removed.
  */
 public static BoxStoreBuilder builder() {
     BoxStoreBuilder builder = new BoxStoreBuilder(getModel());
     builder.h.add(UserInfo_.__INSTANCE);
     builder.h.add(CustomerServerUser_.__INSTANCE);
     builder.h.add(Conversation_.__INSTANCE);
     builder.h.add(Member_.__INSTANCE);
     builder.h.add(ChatMessage_.__INSTANCE);
 return builder;
}
 
 /**
  * A new ModelBuilder is made on every call, so each store builder gets its own freshly built
  * array.
  */
 private static byte[] getModel() {
 ModelBuilder modelBuilder = new ModelBuilder();
// The pair 8 and its 64-bit value is the same pair passed to e for CustomerServerUser. That entity
// has the highest entity number in use; the others are 2, 3, 5 and 6.
modelBuilder.c = 8;
modelBuilder.d = 2281520440084943878L;
// The pair 21 and its value repeats the index pair given to akid in CustomerServerUser. 21 is the
// highest number passed to c across all entities.
modelBuilder.e = 21;
modelBuilder.f = 179495790754439857L;
// This pair is zero, yet it is still written at slot 7 further down.
modelBuilder.g = 0;
modelBuilder.h = 0L;
 // UserInfo is built first, and Member's userInfoId property names it as "UserInfo". The order of
 // these calls matches the order in builder().
 buildEntityUserInfo(modelBuilder);
buildEntityCustomerServerUser(modelBuilder);
buildEntityConversation(modelBuilder);
buildEntityMember(modelBuilder);
buildEntityChatMessage(modelBuilder);
 // Both offsets are taken before the writes that refer to them, at slots 1 and 3. The first
 // arguments below run 1, 0, 2, 3, 4, 5, 7; no value is written for 6.
 int nameOffset = modelBuilder.a.g("default");
 int entitiesOffset = modelBuilder.a(modelBuilder.b);
 modelBuilder.a.o(8);
 modelBuilder.a.d(1, nameOffset, 0);
 modelBuilder.a.b(0, 2, 0);
 // long value 1 written into field slot 2
 FlatBufferBuilder flatBuffer = modelBuilder.a;
 // The write index is lowered by 8 before putLong, so the long fills the 8 bytes starting at the
 // new index. For example, an index of 96 becomes 88, and bytes 88 to 95 hold the value 1.
 flatBuffer.m(8, 0);
 flatBuffer.a.putLong(flatBuffer.b -= 8, 1L);
 flatBuffer.d[2] = flatBuffer.k();
 modelBuilder.a.d(3, entitiesOffset, 0);
 // c, e and g were all given values at the top of this method, so all three branches run. A stored
 // 0 still counts as set, so slot 7 receives the pair 0 and 0L.
 if (modelBuilder.c != null) {
     modelBuilder.a.f(4, IdUid.a(modelBuilder.a, modelBuilder.c, modelBuilder.d), 0);
 }
 if (modelBuilder.e != null) {
     modelBuilder.a.f(5, IdUid.a(modelBuilder.a, modelBuilder.e, modelBuilder.f), 0);
 }
 if (modelBuilder.g != null) {
     modelBuilder.a.f(7, IdUid.a(modelBuilder.a, modelBuilder.g, modelBuilder.h), 0);
 }
 int modelOffset = modelBuilder.a.h();
 modelBuilder.a.m(modelBuilder.a.c, 4);
 modelBuilder.a.c(modelOffset);
 ((Buffer) modelBuilder.a.a).position(modelBuilder.a.b);
 modelBuilder.a.g = true;
 // The finished data runs from the current write index to the end of the backing buffer. For
 // example, capacity 1024 with an index of 600 gives a 424-byte array, copied from index 600
 // onward.
 int start = modelBuilder.a.b;
 int length = modelBuilder.a.a.capacity() - modelBuilder.a.b;
 if (!modelBuilder.a.g) {
     throw new AssertionError("FlatBuffers: you can only access the serialized buffer after it has been finished by FlatBufferBuilder.finish().");
 }
 // The position is set through the Buffer type, as in the earlier cast, so the call links to
 // Buffer.position(int). Every Java and Android runtime has that method; ByteBuffer declares its
 // own override only from Java 9.
 byte[] bytes = new byte[length];
 ((Buffer) modelBuilder.a.a).position(start);
 // Reads exactly length bytes from start, which is the whole finished model.
 modelBuilder.a.a.get(bytes);
 return bytes;
}

   /**
    * Each property gets a distinct number and 64-bit value through b. The pair passed to f matches
    * "time", the property with the highest number, 9.
    */
   private static void buildEntityCustomerServerUser(ModelBuilder modelBuilder) {
     ModelBuilder.EntityBuilder entityBuilder = modelBuilder.new EntityBuilder("CustomerServerUser");
     entityBuilder.e(8, 2281520440084943878L);
     entityBuilder.f(9, 2831448016855072375L);
      entityBuilder.d(1);
     ModelBuilder.PropertyBuilder propertyBuilder;
  propertyBuilder = entityBuilder.g("id", null, null, 6);
 propertyBuilder.b(1, 8578998477624313171L);
 propertyBuilder.a();
 propertyBuilder.g = 1;
 propertyBuilder = entityBuilder.g("csGroupId", null, null, 9);
 propertyBuilder.b(2, 3012838583720135728L);
 propertyBuilder.a();
 propertyBuilder.g = 2048;
 // Numbers passed to c are unique across all entities, not just within one. This one, 20, and
 // akid's 21 are the two highest.
 propertyBuilder.c(20, 2295554960445303545L);
 propertyBuilder = entityBuilder.g("csGroupName", null, null, 9);
 propertyBuilder.b(3, 1930407065991953568L);
 propertyBuilder = entityBuilder.g("akid", null, null, 9);
 propertyBuilder.b(4, 4751933708429543530L);
 propertyBuilder.a();
 propertyBuilder.g = 2048;
 propertyBuilder.c(21, 179495790754439857L);
 propertyBuilder = entityBuilder.g("csName", null, null, 9);
 propertyBuilder.b(5, 4279106401533007546L);
 propertyBuilder = entityBuilder.g("avatarUrl", null, null, 9);
 propertyBuilder.b(6, 1938240463555813102L);
 propertyBuilder = entityBuilder.g("vipSupported", null, null, 5);
 propertyBuilder.b(7, 7968041437293656847L);
 propertyBuilder.a();
 propertyBuilder.g = 4;
 propertyBuilder = entityBuilder.g("csLevel", null, null, 5);
 propertyBuilder.b(8, 1086286158604382431L);
 propertyBuilder.a();
 propertyBuilder.g = 4;
 propertyBuilder = entityBuilder.g("time", null, null, 9);
 propertyBuilder.b(9, 2831448016855072375L);
 entityBuilder.c();
}

   /**
    * Property numbers here skip 9, 17, 19 and 20, and they do not follow the listing order. The
    * pair passed to f still matches the highest one, endTime's 28.
    */
   private static void buildEntityConversation(ModelBuilder modelBuilder) {
     ModelBuilder.EntityBuilder entityBuilder = modelBuilder.new EntityBuilder("Conversation");
     entityBuilder.e(2, 6847865107447969737L);
     entityBuilder.f(28, 3617456057458025295L);
      entityBuilder.d(1);
     ModelBuilder.PropertyBuilder propertyBuilder;
  propertyBuilder = entityBuilder.g("id", null, null, 6);
 propertyBuilder.b(1, 5519675998780277207L);
 propertyBuilder.a();
 propertyBuilder.g = 1;
 propertyBuilder = entityBuilder.g("sessionID", null, null, 6);
 propertyBuilder.b(2, 3804741001739873275L);
 propertyBuilder.a();
 propertyBuilder.g = 12;
 propertyBuilder.c(8, 6727289461241635339L);
 propertyBuilder = entityBuilder.g("chatId", null, null, 9);
 propertyBuilder.b(3, 1038914350437311582L);
 propertyBuilder.a();
 propertyBuilder.g = 2080;
 propertyBuilder.c(9, 322747207441429709L);
 propertyBuilder = entityBuilder.g("chatName", null, null, 9);
 propertyBuilder.b(4, 1855829223058671512L);
 propertyBuilder = entityBuilder.g("avatar", null, null, 9);
 propertyBuilder.b(5, 4791513935041577405L);
 propertyBuilder = entityBuilder.g("userType", null, null, 5);
 propertyBuilder.b(6, 4769370337456690745L);
 propertyBuilder.a();
 propertyBuilder.g = 4;
 propertyBuilder = entityBuilder.g("msgType", null, null, 5);
 propertyBuilder.b(7, 4227116140127363720L);
 propertyBuilder.a();
 propertyBuilder.g = 4;
 propertyBuilder = entityBuilder.g("chatTime", null, null, 6);
 propertyBuilder.b(8, 1829801217036986745L);
 propertyBuilder.a();
 propertyBuilder.g = 4;
 propertyBuilder = entityBuilder.g("unreadCount", null, null, 5);
 propertyBuilder.b(10, 5642818214034930668L);
 propertyBuilder.a();
 propertyBuilder.g = 4;
 propertyBuilder = entityBuilder.g("lastMessageId", null, null, 9);
 propertyBuilder.b(22, 4526285027038337760L);
 propertyBuilder = entityBuilder.g("lastMessageUserName", null, null, 9);
 propertyBuilder.b(23, 6130204594195087042L);
 propertyBuilder = entityBuilder.g("preview", null, null, 9);
 propertyBuilder.b(11, 9118155167064040177L);
 propertyBuilder = entityBuilder.g("minSequences", null, null, 9);
 propertyBuilder.b(21, 895244256770731314L);
 propertyBuilder = entityBuilder.g("nickname", null, null, 9);
 propertyBuilder.b(12, 6014724098545922960L);
 propertyBuilder = entityBuilder.g("unDisturb", null, null, 1);
 propertyBuilder.b(13, 668944669444963314L);
 propertyBuilder.a();
 propertyBuilder.g = 4;
 propertyBuilder = entityBuilder.g("isMonitor", null, null, 1);
 propertyBuilder.b(14, 8745236773801308110L);
 propertyBuilder.a();
 propertyBuilder.g = 4;
 propertyBuilder = entityBuilder.g("chatStatus", null, null, 5);
 propertyBuilder.b(15, 5062159010769226344L);
 propertyBuilder.a();
 propertyBuilder.g = 4;
 propertyBuilder = entityBuilder.g("roomNotice", null, null, 9);
 propertyBuilder.b(16, 3674671509097230046L);
 propertyBuilder = entityBuilder.g("roomStatus", null, null, 5);
 propertyBuilder.b(18, 2984665125629912299L);
 propertyBuilder.a();
 propertyBuilder.g = 4;
 propertyBuilder = entityBuilder.g("unreadRemindCount", null, null, 5);
 propertyBuilder.b(24, 7297856952158712521L);
 propertyBuilder.a();
 propertyBuilder.g = 4;
 propertyBuilder = entityBuilder.g("startTime", null, null, 9);
 propertyBuilder.b(27, 366821463551699576L);
 propertyBuilder = entityBuilder.g("endTime", null, null, 9);
 propertyBuilder.b(28, 3617456057458025295L);
 propertyBuilder = entityBuilder.g("isDeleted", null, null, 1);
 propertyBuilder.b(25, 2070252994547559829L);
 propertyBuilder.a();
 propertyBuilder.g = 4;
 propertyBuilder = entityBuilder.g("roomType", null, null, 5);
 propertyBuilder.b(26, 6245796729694161023L);
 propertyBuilder.a();
 propertyBuilder.g = 4;
 entityBuilder.c();
}

   /**
    * Property numbers skip 5, 7 to 9, and 13 to 15. The pair passed to f matches userInfoId's 17,
    * the highest.
    */
   private static void buildEntityMember(ModelBuilder modelBuilder) {
     ModelBuilder.EntityBuilder entityBuilder = modelBuilder.new EntityBuilder("Member");
     entityBuilder.e(5, 5700116149781688493L);
     entityBuilder.f(17, 719162117191272700L);
      entityBuilder.d(1);
     ModelBuilder.PropertyBuilder propertyBuilder;
  propertyBuilder = entityBuilder.g("id", null, null, 6);
 propertyBuilder.b(1, 8832836868979173779L);
 propertyBuilder.a();
 propertyBuilder.g = 1;
 propertyBuilder = entityBuilder.g("userId", null, null, 9);
 propertyBuilder.b(2, 1082680128886280330L);
 propertyBuilder = entityBuilder.g("chatId", null, null, 9);
 propertyBuilder.b(3, 6105311154532075147L);
 propertyBuilder.a();
 propertyBuilder.g = 2048;
 propertyBuilder.c(12, 2165027102458439601L);
 propertyBuilder = entityBuilder.g("name", null, null, 9);
 propertyBuilder.b(4, 2241808507585058886L);
 propertyBuilder = entityBuilder.g("joinTime", null, null, 6);
 propertyBuilder.b(6, 5491150266787247960L);
 propertyBuilder.a();
 propertyBuilder.g = 4;
 propertyBuilder = entityBuilder.g("status", null, null, 5);
 propertyBuilder.b(10, 4669777002467015298L);
 propertyBuilder.a();
 propertyBuilder.g = 4;
 propertyBuilder = entityBuilder.g("role", null, null, 5);
 propertyBuilder.b(11, 7868530887006707613L);
 propertyBuilder.a();
 propertyBuilder.g = 4;
 propertyBuilder = entityBuilder.g("isMute", null, null, 1);
 propertyBuilder.b(12, 1585300163324300183L);
 propertyBuilder.a();
 propertyBuilder.g = 4;
 propertyBuilder = entityBuilder.g("ext", null, null, 9);
 propertyBuilder.b(16, 5845314193585366493L);
 // This is the only property that names another entity: "UserInfo", with the name "userInfo". That
 // entity is built first in getModel.
 propertyBuilder = entityBuilder.g("userInfoId", "UserInfo", "userInfo", 11);
 propertyBuilder.b(17, 719162117191272700L);
 propertyBuilder.a();
 propertyBuilder.g = 1548;
 propertyBuilder.c(13, 353826951715805491L);
 entityBuilder.c();
}

   /**
    * Numbers run up to 48 but are listed out of order; chatId, for example, is 35. The pair passed
    * to f matches source's 48, the highest.
    */
   private static void buildEntityChatMessage(ModelBuilder modelBuilder) {
     ModelBuilder.EntityBuilder entityBuilder = modelBuilder.new EntityBuilder("ChatMessage");
     entityBuilder.e(3, 6882476498168222766L);
     entityBuilder.f(48, 489607686934892617L);
      entityBuilder.d(1);
     ModelBuilder.PropertyBuilder propertyBuilder;
  propertyBuilder = entityBuilder.g("id", null, null, 6);
 propertyBuilder.b(1, 5896171069845054309L);
 propertyBuilder.a();
 propertyBuilder.g = 1;
 propertyBuilder = entityBuilder.g("chatId", null, null, 9);
 propertyBuilder.b(35, 957582859293154111L);
 propertyBuilder.a();
 propertyBuilder.g = 2048;
 propertyBuilder.c(15, 8752163279834804187L);
 propertyBuilder = entityBuilder.g("contentType", null, null, 5);
 propertyBuilder.b(2, 8452228452569539324L);
 propertyBuilder.a();
 propertyBuilder.g = 12;
 propertyBuilder.c(1, 4391406789038364539L);
 propertyBuilder = entityBuilder.g("messageId", null, null, 9);
 propertyBuilder.b(3, 6439666234230272135L);
 propertyBuilder.a();
 propertyBuilder.g = 2048;
 propertyBuilder.c(2, 1153774203559035363L);
 propertyBuilder = entityBuilder.g("submitId", null, null, 5);
 propertyBuilder.b(44, 7829547918228189668L);
 propertyBuilder.a();
 propertyBuilder.g = 4;
 propertyBuilder = entityBuilder.g("sequence", null, null, 6);
 propertyBuilder.b(4, 8795431998778258991L);
 propertyBuilder.a();
 propertyBuilder.g = 12;
 propertyBuilder.c(3, 3924743233496960280L);
 propertyBuilder = entityBuilder.g("sessionID", null, null, 9);
 propertyBuilder.b(5, 7423115734260456795L);
 propertyBuilder = entityBuilder.g("fromId", null, null, 9);
 propertyBuilder.b(6, 6726706417958077507L);
 propertyBuilder = entityBuilder.g("toId", null, null, 9);
 propertyBuilder.b(7, 6758036214249664007L);
 propertyBuilder.a();
 propertyBuilder.g = 2048;
 propertyBuilder.c(10, 5101622975214738113L);
 propertyBuilder = entityBuilder.g("fromUserType", null, null, 5);
 propertyBuilder.b(8, 367811216656758138L);
 propertyBuilder.a();
 propertyBuilder.g = 4;
 propertyBuilder = entityBuilder.g("toUserType", null, null, 5);
 propertyBuilder.b(9, 2492855266935796508L);
 propertyBuilder.a();
 propertyBuilder.g = 4;
 propertyBuilder = entityBuilder.g("msgType", null, null, 5);
 propertyBuilder.b(10, 316162451035685653L);
 propertyBuilder.a();
 propertyBuilder.g = 4;
 propertyBuilder = entityBuilder.g("serverTime", null, null, 6);
 propertyBuilder.b(11, 3841606340312106728L);
 propertyBuilder.a();
 propertyBuilder.g = 12;
 propertyBuilder.c(4, 8197208786867538625L);
 propertyBuilder = entityBuilder.g("ext", null, null, 9);
 propertyBuilder.b(12, 3773582402599687499L);
 // "Body" is set up unlike its neighbours. a() comes before b, the string "bodyString" is created
 // in the shared buffer and kept in e, and no value is assigned to g.
 propertyBuilder = entityBuilder.g("Body", null, null, 9);
 propertyBuilder.a();
 propertyBuilder.e = modelBuilder.a.g("bodyString");
 propertyBuilder.b(36, 2435915871957022530L);
 propertyBuilder = entityBuilder.g("content", null, null, 9);
 propertyBuilder.b(13, 7465849038685455788L);
 propertyBuilder.a();
 propertyBuilder.g = 2048;
 propertyBuilder.c(5, 5562137218628937504L);
 propertyBuilder = entityBuilder.g("vipLevel", null, null, 5);
 propertyBuilder.b(24, 6986143723244874563L);
 propertyBuilder.a();
 propertyBuilder.g = 4;
 propertyBuilder = entityBuilder.g("agentCode", null, null, 9);
 propertyBuilder.b(25, 4789083307899946025L);
 propertyBuilder = entityBuilder.g("upgrade", null, null, 1);
 propertyBuilder.b(38, 6777990113888489196L);
 propertyBuilder.a();
 propertyBuilder.g = 4;
 propertyBuilder = entityBuilder.g("isRecall", null, null, 1);
 propertyBuilder.b(39, 8232830231940991615L);
 propertyBuilder.a();
 propertyBuilder.g = 4;
 propertyBuilder = entityBuilder.g("recallUserId", null, null, 9);
 propertyBuilder.b(40, 2084717977432079980L);
 propertyBuilder = entityBuilder.g("recallUserName", null, null, 9);
 propertyBuilder.b(43, 7324464791118478902L);
 propertyBuilder = entityBuilder.g("inVisible", null, null, 1);
 propertyBuilder.b(41, 299726455816750954L);
 propertyBuilder.a();
 propertyBuilder.g = 4;
 propertyBuilder = entityBuilder.g("isRemindMe", null, null, 1);
 propertyBuilder.b(42, 9072022990009501338L);
 propertyBuilder.a();
 propertyBuilder.g = 4;
 propertyBuilder = entityBuilder.g("sendTime", null, null, 6);
 propertyBuilder.b(30, 4591841190407230029L);
 propertyBuilder.a();
 propertyBuilder.g = 4;
 propertyBuilder = entityBuilder.g("sendState", null, null, 5);
 propertyBuilder.b(32, 112275594334710882L);
 propertyBuilder.a();
 propertyBuilder.g = 4;
 propertyBuilder = entityBuilder.g("readState", null, null, 5);
 propertyBuilder.b(33, 8267809474457633014L);
 propertyBuilder.a();
 propertyBuilder.g = 4;
 propertyBuilder = entityBuilder.g("sendCode", null, null, 5);
 propertyBuilder.b(45, 7990027634229125615L);
 propertyBuilder.a();
 propertyBuilder.g = 4;
 propertyBuilder = entityBuilder.g("description", null, null, 9);
 propertyBuilder.b(46, 5677490357261273703L);
 propertyBuilder = entityBuilder.g("openState", null, null, 5);
 propertyBuilder.b(34, 2647367371923767122L);
 propertyBuilder.a();
 propertyBuilder.g = 4;
 propertyBuilder = entityBuilder.g("selfHelp", null, null, 1);
 propertyBuilder.b(47, 3156054612085454948L);
 propertyBuilder.a();
 propertyBuilder.g = 4;
 propertyBuilder = entityBuilder.g("source", null, null, 5);
 propertyBuilder.b(48, 489607686934892617L);
 propertyBuilder.a();
 propertyBuilder.g = 4;
 entityBuilder.c();
}

   /**
    * The pair passed to f matches updateTime's 8, the highest property number. The akId index pair
    * uses 14.
    */
   private static void buildEntityUserInfo(ModelBuilder modelBuilder) {
     ModelBuilder.EntityBuilder entityBuilder = modelBuilder.new EntityBuilder("UserInfo");
     entityBuilder.e(6, 3489195434272096913L);
     entityBuilder.f(8, 6339643450243949744L);
      entityBuilder.d(1);
     ModelBuilder.PropertyBuilder propertyBuilder;
  propertyBuilder = entityBuilder.g("id", null, null, 6);
 propertyBuilder.b(1, 3713783003316672912L);
 propertyBuilder.a();
 propertyBuilder.g = 1;
 propertyBuilder = entityBuilder.g("akId", null, null, 9);
 propertyBuilder.b(2, 1262950190975580268L);
 propertyBuilder.a();
 propertyBuilder.g = 2048;
 propertyBuilder.c(14, 8609464077275601951L);
 propertyBuilder = entityBuilder.g("name", null, null, 9);
 propertyBuilder.b(3, 4685394087218395670L);
 propertyBuilder = entityBuilder.g("avatar", null, null, 9);
 propertyBuilder.b(4, 2530450126690162780L);
 propertyBuilder = entityBuilder.g("appType", null, null, 5);
 propertyBuilder.b(5, 3821603261509147061L);
 propertyBuilder.a();
 propertyBuilder.g = 4;
 propertyBuilder = entityBuilder.g("userCode", null, null, 9);
 propertyBuilder.b(6, 1491772334993991984L);
 propertyBuilder = entityBuilder.g("ext", null, null, 9);
 propertyBuilder.b(7, 1351142505827608498L);
 propertyBuilder = entityBuilder.g("updateTime", null, null, 6);
 propertyBuilder.b(8, 6339643450243949744L);
 propertyBuilder.a();
 propertyBuilder.g = 4;
 entityBuilder.c();
}

 }
