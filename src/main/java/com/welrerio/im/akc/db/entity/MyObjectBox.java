/*
 * Declares the ObjectBox data model for five entities and passes it to a new store builder, along
 * with each entity's generated info object. getModel drives one ModelBuilder. It first sets the
 * highest entity, index and relation ids in use. Each buildEntity method then opens one entity,
 * declares its properties with their types, flags and index ids, and closes it with entityDone
 * before the next one starts. The bytes from build() become the builder's model, and each entity
 * registered in builder() has a matching entity declared here.
 */
package com.welrerio.im.akc.db.entity;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;
import io.objectbox.model.EntityFlags;
import io.objectbox.model.PropertyFlags;
import io.objectbox.model.PropertyType;

public class MyObjectBox {

    /**
     * Returns a builder that the caller still has to configure and build. The model bytes are
     * computed fresh on each call, and the five registrations pass the generated info objects that
     * describe each entity class to the store.
     */
    public static BoxStoreBuilder builder() {
        BoxStoreBuilder builder = new BoxStoreBuilder(getModel());
        builder.entity(UserInfo_.__INSTANCE);
        builder.entity(CustomerServerUser_.__INSTANCE);
        builder.entity(Conversation_.__INSTANCE);
        builder.entity(Member_.__INSTANCE);
        builder.entity(ChatMessage_.__INSTANCE);
        return builder;
    }

    private static byte[] getModel() {
        ModelBuilder modelBuilder = new ModelBuilder();
        // The int is the highest entity id in use and the long is its paired uid. The value 8 is
        // CustomerServerUser's id, the largest of the ids 6, 8, 2, 5 and 3 given below, so the
        // next new entity id would be 9.
        modelBuilder.lastEntityId(8, 2281520440084943878L);
        // Index ids reach 21, the akid index of CustomerServerUser. The five entities use 14 index
        // ids in total, so 6, 7, 11 and 16 to 19 stay unassigned.
        modelBuilder.lastIndexId(21, 179495790754439857L);
        // Zero means no standalone relations are declared. The only link, from Member to UserInfo,
        // is a to-one relation property and needs no relation id.
        modelBuilder.lastRelationId(0, 0L);

        // UserInfo is built first, and Member's userInfoId property names it as "UserInfo".
        buildEntityUserInfo(modelBuilder);
        buildEntityCustomerServerUser(modelBuilder);
        buildEntityConversation(modelBuilder);
        buildEntityMember(modelBuilder);
        buildEntityChatMessage(modelBuilder);

        // build() encodes every declared entity into the byte array BoxStoreBuilder takes as its
        // model. It comes after the last entityDone, so no entity is left open.
        return modelBuilder.build();
    }

    /**
     * Entity id 6, whose last property id 8 equals updateTime's id, so property ids 1 to 8 are all
     * in use. USE_NO_ARG_CONSTRUCTOR lets the store create a UserInfo with its implicit
     * no-argument constructor.
     */
    private static void buildEntityUserInfo(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("UserInfo");
        entityBuilder.id(6, 3489195434272096913L).lastPropertyId(8, 6339643450243949744L);
        entityBuilder.flags(EntityFlags.USE_NO_ARG_CONSTRUCTOR);

        // PropertyFlags.ID marks the long field the store uses as the object id. UserInfoCursor
        // reads it through getId and writes it back through setId.
        entityBuilder.property("id", PropertyType.Long).id(1, 3713783003316672912L)
                .flags(PropertyFlags.ID);
        // INDEX_HASH indexes a hash of the string instead of the full value, which suits equality
        // lookups by akId. Index id 14 must stay unique across the whole model.
        entityBuilder.property("akId", PropertyType.String).id(2, 1262950190975580268L)
                .flags(PropertyFlags.INDEX_HASH).indexId(14, 8609464077275601951L);
        entityBuilder.property("name", PropertyType.String).id(3, 4685394087218395670L);
        entityBuilder.property("avatar", PropertyType.String).id(4, 2530450126690162780L);
        // NOT_NULL goes with the Java primitive int and long fields, which cannot hold null. The
        // string properties carry no flag and may be null.
        entityBuilder.property("appType", PropertyType.Int).id(5, 3821603261509147061L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("userCode", PropertyType.String).id(6, 1491772334993991984L);
        entityBuilder.property("ext", PropertyType.String).id(7, 1351142505827608498L);
        entityBuilder.property("updateTime", PropertyType.Long).id(8, 6339643450243949744L)
                .flags(PropertyFlags.NOT_NULL);
        // Closes UserInfo so the next entity can be opened on the same ModelBuilder.
        entityBuilder.entityDone();
    }

    /**
     * Entity id 8 is the highest in the model, so it equals lastEntityId. Its nine property ids
     * run from 1 to 9, with time last.
     */
    private static void buildEntityCustomerServerUser(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("CustomerServerUser");
        entityBuilder.id(8, 2281520440084943878L).lastPropertyId(9, 2831448016855072375L);
        entityBuilder.flags(EntityFlags.USE_NO_ARG_CONSTRUCTOR);

        entityBuilder.property("id", PropertyType.Long).id(1, 8578998477624313171L)
                .flags(PropertyFlags.ID);
        // csGroupId and akid both get hashed indexes, with ids 20 and 21. The akid id, 21, is the
        // value given to lastIndexId.
        entityBuilder.property("csGroupId", PropertyType.String).id(2, 3012838583720135728L)
                .flags(PropertyFlags.INDEX_HASH).indexId(20, 2295554960445303545L);
        entityBuilder.property("csGroupName", PropertyType.String).id(3, 1930407065991953568L);
        entityBuilder.property("akid", PropertyType.String).id(4, 4751933708429543530L)
                .flags(PropertyFlags.INDEX_HASH).indexId(21, 179495790754439857L);
        entityBuilder.property("csName", PropertyType.String).id(5, 4279106401533007546L);
        entityBuilder.property("avatarUrl", PropertyType.String).id(6, 1938240463555813102L);
        entityBuilder.property("vipSupported", PropertyType.Int).id(7, 7968041437293656847L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("csLevel", PropertyType.Int).id(8, 1086286158604382431L)
                .flags(PropertyFlags.NOT_NULL);
        // time is stored as a String, unlike the long updateTime in UserInfo.
        entityBuilder.property("time", PropertyType.String).id(9, 2831448016855072375L);
        entityBuilder.entityDone();
    }

    /**
     * Property ids here are not in declaration order and skip 9, 17, 19 and 20. lastPropertyId is
     * 28 because endTime holds the highest id; there are only 24 properties.
     */
    private static void buildEntityConversation(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("Conversation");
        entityBuilder.id(2, 6847865107447969737L).lastPropertyId(28, 3617456057458025295L);
        entityBuilder.flags(EntityFlags.USE_NO_ARG_CONSTRUCTOR);

        entityBuilder.property("id", PropertyType.Long).id(1, 5519675998780277207L)
                .flags(PropertyFlags.ID);
        // INDEXED on a long builds a value index on the number itself, not a hash.
        entityBuilder.property("sessionID", PropertyType.Long).id(2, 3804741001739873275L)
                .flags(PropertyFlags.NOT_NULL | PropertyFlags.INDEXED).indexId(8, 6727289461241635339L);
        // UNIQUE makes the store reject a put whose chatId already belongs to another
        // Conversation, so there is at most one conversation per chatId. Like the other string
        // indexes, this one is hashed.
        entityBuilder.property("chatId", PropertyType.String).id(3, 1038914350437311582L)
                .flags(PropertyFlags.UNIQUE | PropertyFlags.INDEX_HASH).indexId(9, 322747207441429709L);
        entityBuilder.property("chatName", PropertyType.String).id(4, 1855829223058671512L);
        entityBuilder.property("avatar", PropertyType.String).id(5, 4791513935041577405L);
        entityBuilder.property("userType", PropertyType.Int).id(6, 4769370337456690745L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("msgType", PropertyType.Int).id(7, 4227116140127363720L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("chatTime", PropertyType.Long).id(8, 1829801217036986745L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("unreadCount", PropertyType.Int).id(10, 5642818214034930668L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("lastMessageId", PropertyType.String).id(22, 4526285027038337760L);
        entityBuilder.property("lastMessageUserName", PropertyType.String).id(23, 6130204594195087042L);
        entityBuilder.property("preview", PropertyType.String).id(11, 9118155167064040177L);
        entityBuilder.property("minSequences", PropertyType.String).id(21, 895244256770731314L);
        entityBuilder.property("nickname", PropertyType.String).id(12, 6014724098545922960L);
        entityBuilder.property("unDisturb", PropertyType.Bool).id(13, 668944669444963314L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("isMonitor", PropertyType.Bool).id(14, 8745236773801308110L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("chatStatus", PropertyType.Int).id(15, 5062159010769226344L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("roomNotice", PropertyType.String).id(16, 3674671509097230046L);
        entityBuilder.property("roomStatus", PropertyType.Int).id(18, 2984665125629912299L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("unreadRemindCount", PropertyType.Int).id(24, 7297856952158712521L)
                .flags(PropertyFlags.NOT_NULL);
        // startTime and endTime hold the two highest ids, 27 and 28, and are stored as strings,
        // not longs.
        entityBuilder.property("startTime", PropertyType.String).id(27, 366821463551699576L);
        entityBuilder.property("endTime", PropertyType.String).id(28, 3617456057458025295L);
        entityBuilder.property("isDeleted", PropertyType.Bool).id(25, 2070252994547559829L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("roomType", PropertyType.Int).id(26, 6245796729694161023L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.entityDone();
    }

    /**
     * Member's last property id, 17, belongs to the relation property userInfoId. Ids 5, 7 to 9
     * and 13 to 15 are unused.
     */
    private static void buildEntityMember(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("Member");
        entityBuilder.id(5, 5700116149781688493L).lastPropertyId(17, 719162117191272700L);
        entityBuilder.flags(EntityFlags.USE_NO_ARG_CONSTRUCTOR);

        entityBuilder.property("id", PropertyType.Long).id(1, 8832836868979173779L)
                .flags(PropertyFlags.ID);
        entityBuilder.property("userId", PropertyType.String).id(2, 1082680128886280330L);
        // chatId is hash-indexed so members can be found by chat. Unlike chatId in Conversation it
        // is not UNIQUE, so many members may share one chatId.
        entityBuilder.property("chatId", PropertyType.String).id(3, 6105311154532075147L)
                .flags(PropertyFlags.INDEX_HASH).indexId(12, 2165027102458439601L);
        entityBuilder.property("name", PropertyType.String).id(4, 2241808507585058886L);
        entityBuilder.property("joinTime", PropertyType.Long).id(6, 5491150266787247960L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("status", PropertyType.Int).id(10, 4669777002467015298L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("role", PropertyType.Int).id(11, 7868530887006707613L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("isMute", PropertyType.Bool).id(12, 1585300163324300183L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("ext", PropertyType.String).id(16, 5845314193585366493L);
        // Stores the target UserInfo id as userInfoId and exposes it as the to-one named userInfo.
        // VIRTUAL means the entity class has no field of its own for that id.
        // INDEX_PARTIAL_SKIP_ZERO keeps members with id 0, meaning no target is set, out of the
        // index.
        entityBuilder.property("userInfoId", "UserInfo", "userInfo", PropertyType.Relation).id(17, 719162117191272700L)
                .flags(PropertyFlags.NOT_NULL | PropertyFlags.INDEXED | PropertyFlags.INDEX_PARTIAL_SKIP_ZERO | PropertyFlags.VIRTUAL).indexId(13, 353826951715805491L);
        entityBuilder.entityDone();
    }

    /**
     * The largest entity, with 32 properties whose ids reach 48 (the id of source). Ids 14 to 23
     * are unused, and chatId has id 35 although it is declared second.
     */
    private static void buildEntityChatMessage(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("ChatMessage");
        entityBuilder.id(3, 6882476498168222766L).lastPropertyId(48, 489607686934892617L);
        entityBuilder.flags(EntityFlags.USE_NO_ARG_CONSTRUCTOR);

        entityBuilder.property("id", PropertyType.Long).id(1, 5896171069845054309L)
                .flags(PropertyFlags.ID);
        entityBuilder.property("chatId", PropertyType.String).id(35, 957582859293154111L)
                .flags(PropertyFlags.INDEX_HASH).indexId(15, 8752163279834804187L);
        // contentType, sequence and serverTime use value indexes (ids 1, 3 and 4) on the numbers
        // themselves. messageId, toId, content and chatId get hashed string indexes.
        entityBuilder.property("contentType", PropertyType.Int).id(2, 8452228452569539324L)
                .flags(PropertyFlags.NOT_NULL | PropertyFlags.INDEXED).indexId(1, 4391406789038364539L);
        entityBuilder.property("messageId", PropertyType.String).id(3, 6439666234230272135L)
                .flags(PropertyFlags.INDEX_HASH).indexId(2, 1153774203559035363L);
        entityBuilder.property("submitId", PropertyType.Int).id(44, 7829547918228189668L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("sequence", PropertyType.Long).id(4, 8795431998778258991L)
                .flags(PropertyFlags.NOT_NULL | PropertyFlags.INDEXED).indexId(3, 3924743233496960280L);
        // sessionID is a String here but a long in Conversation, so the two values cannot be
        // compared without conversion.
        entityBuilder.property("sessionID", PropertyType.String).id(5, 7423115734260456795L);
        entityBuilder.property("fromId", PropertyType.String).id(6, 6726706417958077507L);
        entityBuilder.property("toId", PropertyType.String).id(7, 6758036214249664007L)
                .flags(PropertyFlags.INDEX_HASH).indexId(10, 5101622975214738113L);
        entityBuilder.property("fromUserType", PropertyType.Int).id(8, 367811216656758138L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("toUserType", PropertyType.Int).id(9, 2492855266935796508L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("msgType", PropertyType.Int).id(10, 316162451035685653L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("serverTime", PropertyType.Long).id(11, 3841606340312106728L)
                .flags(PropertyFlags.NOT_NULL | PropertyFlags.INDEXED).indexId(4, 8197208786867538625L);
        entityBuilder.property("ext", PropertyType.String).id(12, 3773582402599687499L);
        // The stored property is named Body, and secondaryName adds bodyString as a second name
        // for the same property, id 36.
        entityBuilder.property("Body", PropertyType.String).secondaryName("bodyString").id(36, 2435915871957022530L);
        // Because the index holds hashes, it speeds up equality lookups on content but not
        // substring matching.
        entityBuilder.property("content", PropertyType.String).id(13, 7465849038685455788L)
                .flags(PropertyFlags.INDEX_HASH).indexId(5, 5562137218628937504L);
        entityBuilder.property("vipLevel", PropertyType.Int).id(24, 6986143723244874563L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("agentCode", PropertyType.String).id(25, 4789083307899946025L);
        entityBuilder.property("upgrade", PropertyType.Bool).id(38, 6777990113888489196L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("isRecall", PropertyType.Bool).id(39, 8232830231940991615L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("recallUserId", PropertyType.String).id(40, 2084717977432079980L);
        entityBuilder.property("recallUserName", PropertyType.String).id(43, 7324464791118478902L);
        entityBuilder.property("inVisible", PropertyType.Bool).id(41, 299726455816750954L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("isRemindMe", PropertyType.Bool).id(42, 9072022990009501338L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("sendTime", PropertyType.Long).id(30, 4591841190407230029L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("sendState", PropertyType.Int).id(32, 112275594334710882L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("readState", PropertyType.Int).id(33, 8267809474457633014L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("sendCode", PropertyType.Int).id(45, 7990027634229125615L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("description", PropertyType.String).id(46, 5677490357261273703L);
        entityBuilder.property("openState", PropertyType.Int).id(34, 2647367371923767122L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("selfHelp", PropertyType.Bool).id(47, 3156054612085454948L)
                .flags(PropertyFlags.NOT_NULL);
        entityBuilder.property("source", PropertyType.Int).id(48, 489607686934892617L)
                .flags(PropertyFlags.NOT_NULL);
        // ChatMessage is the last entity opened, so closing it here lets getModel call build().
        entityBuilder.entityDone();
    }
}
