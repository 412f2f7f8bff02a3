-- Database objects the business editor's SQL and definitions name, for an embedded H2 database in
-- the compatibility mode the configurations name (jdbc:h2:...;MODE=...). Every statement is
-- idempotent (IF NOT EXISTS), so the script can run on every new connection
-- (INIT=RUNSCRIPT FROM 'classpath:oracle/adf/businesseditor/model/schema.sql').
-- One section per family, between "-- BEGIN <family>" and "-- END <family>".

-- BEGIN alloc
-- Extensible tables dictionary (AllocationManager, alloc.model entities and views). New ids come from the
-- sequences (the entities' default expressions). Not on H2: the capacity-aware features (CAPACITY,
-- LAST_ALLOCATION, ADF_EXTENSIBLE_TABLE_UTIL.GET_MAGNITUDE; AllocationManagerImpl leaves them off), and the
-- PL/SQL blocks AllocationManager runs itself (AUTONUMBER, DELETE_ALL_EXT_TABLES_PLSQL).
CREATE SEQUENCE IF NOT EXISTS adf_extensible_table_s START WITH 1 INCREMENT BY 1;
CREATE SEQUENCE IF NOT EXISTS adf_extensible_table_usage_s START WITH 1 INCREMENT BY 1;
CREATE SEQUENCE IF NOT EXISTS adf_extension_column_s START WITH 1 INCREMENT BY 1;
CREATE SEQUENCE IF NOT EXISTS adf_extension_column_usage_s START WITH 1 INCREMENT BY 1;

-- DBMS_RANDOM.RANDOM orders the candidate custom object tables (ExtensibleTableViewImpl). H2 calls no function
-- without parentheses, so here it is a constant: the candidates come in stored order, not at random.
CREATE SCHEMA IF NOT EXISTS dbms_random;
CREATE CONSTANT IF NOT EXISTS dbms_random.random VALUE 0;

CREATE TABLE IF NOT EXISTS adf_extensible_table (
    table_id                   NUMBER NOT NULL PRIMARY KEY,
    table_name                 VARCHAR2(128) NOT NULL,
    application_id             VARCHAR2(128),
    context_column_name        VARCHAR2(128),
    parent_entitydef_fullname  VARCHAR2(240),
    custom_object_table        VARCHAR2(1) DEFAULT 'N',
    parent_id_column_name      VARCHAR2(128),
    sandbox_name               VARCHAR2(240)
);

CREATE TABLE IF NOT EXISTS adf_extensible_table_usage (
    usage_id                      NUMBER NOT NULL PRIMARY KEY,
    entitydef_fullname            VARCHAR2(240) NOT NULL,
    context_column_value          VARCHAR2(240),
    table_id                      NUMBER NOT NULL,
    sandbox_name                  VARCHAR2(240),
    auto_number_sequence_nextval  NUMBER
);

CREATE TABLE IF NOT EXISTS adf_extension_column (
    column_id         NUMBER NOT NULL PRIMARY KEY,
    column_name       VARCHAR2(128) NOT NULL,
    table_id          NUMBER NOT NULL,
    indexed           VARCHAR2(1) DEFAULT 'N',
    logical_datatype  VARCHAR2(30),
    sandbox_name      VARCHAR2(240)
);

CREATE TABLE IF NOT EXISTS adf_extension_column_usage (
    usage_id        NUMBER NOT NULL PRIMARY KEY,
    table_usage_id  NUMBER NOT NULL,
    column_id       NUMBER NOT NULL,
    sandbox_name    VARCHAR2(240)
);

-- Custom template tables (AllocationManagerImpl.areCustomTemplateTablesinstalled, Provider*View).
CREATE TABLE IF NOT EXISTS adf_provider_table (
    table_name    VARCHAR2(128) NOT NULL PRIMARY KEY,
    provider_id   VARCHAR2(240),
    sandbox_name  VARCHAR2(240)
);

CREATE TABLE IF NOT EXISTS adf_provider_column (
    table_name    VARCHAR2(128) NOT NULL,
    column_name   VARCHAR2(128) NOT NULL,
    provider_id   VARCHAR2(240),
    is_indexed    VARCHAR2(1),
    sqltype       VARCHAR2(60),
    sandbox_name  VARCHAR2(240),
    PRIMARY KEY (table_name, column_name)
);
-- END alloc

-- BEGIN lookups
-- Native lookups tables (LookupsManager, EditLookupTypes / EditLookups entities).
CREATE TABLE IF NOT EXISTS adf_lookup_types (
    lookup_type  VARCHAR2(30) NOT NULL PRIMARY KEY,
    meaning      VARCHAR2(80),
    description  VARCHAR2(240)
);

CREATE TABLE IF NOT EXISTS adf_lookups (
    lookup_type        VARCHAR2(30) NOT NULL,
    lookup_code        VARCHAR2(30) NOT NULL,
    meaning            VARCHAR2(80),
    description        VARCHAR2(240),
    enabled_flag       VARCHAR2(1) DEFAULT 'Y',
    start_date_active  DATE,
    end_date_active    DATE,
    display_sequence   NUMBER,
    PRIMARY KEY (lookup_type, lookup_code)
);

-- Cascading lookups (CascadingLookupRelationship / CascadingLookupAssignment, sandbox delete and promote).
CREATE TABLE IF NOT EXISTS adf_cascading_lookup_rel (
    id                  NUMBER NOT NULL PRIMARY KEY,
    parent_lookup_type  VARCHAR2(30) NOT NULL,
    child_lookup_type   VARCHAR2(30) NOT NULL,
    sandbox_name        VARCHAR2(240)
);

CREATE TABLE IF NOT EXISTS adf_cascading_lookup_asst (
    relationship_id           NUMBER NOT NULL,
    parent_lookup_code        VARCHAR2(30) NOT NULL,
    child_lookup_code         VARCHAR2(30) NOT NULL,
    parent_lookup_code_setid  NUMBER DEFAULT -1 NOT NULL,
    child_lookup_code_setid   NUMBER DEFAULT -1 NOT NULL,
    sandbox_name              VARCHAR2(240),
    PRIMARY KEY (relationship_id, parent_lookup_code, child_lookup_code,
                 parent_lookup_code_setid, child_lookup_code_setid)
);

-- Tables read by the default lookup read SQL (LookupUtil, CascadingLookupsImpl). The standard ones
-- read the native tables; FND_LOOKUP_VALUES is the synonym LookupsManager checks for.
CREATE VIEW IF NOT EXISTS fnd_lookups AS
    SELECT lookup_type, lookup_code, meaning, description, enabled_flag,
           start_date_active, end_date_active, display_sequence
    FROM adf_lookups;

CREATE VIEW IF NOT EXISTS fnd_standard_lookup_types AS
    SELECT lookup_type, meaning, description FROM adf_lookup_types;

CREATE SYNONYM IF NOT EXISTS fnd_lookup_values FOR adf_lookups;

CREATE TABLE IF NOT EXISTS fnd_setid_lookup_types (
    lookup_type           VARCHAR2(30) NOT NULL PRIMARY KEY,
    meaning               VARCHAR2(80),
    description           VARCHAR2(240),
    reference_group_name  VARCHAR2(30)
);

CREATE TABLE IF NOT EXISTS fnd_setid_lookups (
    lookup_type        VARCHAR2(30) NOT NULL,
    lookup_code        VARCHAR2(30) NOT NULL,
    set_id             NUMBER NOT NULL,
    meaning            VARCHAR2(80),
    description        VARCHAR2(240),
    enabled_flag       VARCHAR2(1) DEFAULT 'Y',
    start_date_active  DATE,
    end_date_active    DATE,
    display_sequence   NUMBER,
    PRIMARY KEY (lookup_type, lookup_code, set_id)
);

CREATE TABLE IF NOT EXISTS fnd_setid_assignments (
    set_id                NUMBER NOT NULL,
    reference_group_name  VARCHAR2(30) NOT NULL,
    determinant_type      VARCHAR2(30) NOT NULL,
    determinant_value     VARCHAR2(240) NOT NULL
);

-- Set names shown in set-id lookup labels (FndSetidSets view object of BusinessEditorLookups).
CREATE TABLE IF NOT EXISTS fnd_setid_sets (
    set_id    NUMBER NOT NULL PRIMARY KEY,
    set_name  VARCHAR2(80)
);
-- END lookups

-- BEGIN recorder
-- Recorded tests, their runs and run details (recorder entities; BusinessRecorderImpl.getSequenceNumber).
CREATE SEQUENCE IF NOT EXISTS recorder_results_seq START WITH 1 INCREMENT BY 1;

CREATE TABLE IF NOT EXISTS recorder_script_info (
    view_def_name  VARCHAR2(240) NOT NULL,
    test_name      VARCHAR2(240) NOT NULL,
    short_desc     VARCHAR2(240),
    sandbox_name   VARCHAR2(240)
);

CREATE TABLE IF NOT EXISTS recorder_tester_results (
    seq_no         NUMBER NOT NULL PRIMARY KEY,
    view_def_name  VARCHAR2(240) NOT NULL,
    test_name      VARCHAR2(240) NOT NULL,
    test_suite     VARCHAR2(240),
    test_run_date  TIMESTAMP,
    passed         VARCHAR2(1),
    sandbox_name   VARCHAR2(240)
);

CREATE TABLE IF NOT EXISTS recorder_tester_details (
    seq_no         NUMBER NOT NULL PRIMARY KEY,
    view_def_name  VARCHAR2(240),
    test_name      VARCHAR2(240),
    run_message    CLOB,
    test_header    CLOB,
    stack          CLOB,
    diff           CLOB
);
-- END recorder

-- BEGIN other
-- Per-user data map (UserScopeMap).
CREATE TABLE IF NOT EXISTS adf_user_data_map (
    item_creation  TIMESTAMP,
    user_name      VARCHAR2(240) NOT NULL,
    item_key       VARCHAR2(240) NOT NULL,
    item_data      VARCHAR2(4000)
);

-- Dictionary views (USER_TABLES, USER_TAB_COLUMNS, USER_SYNONYMS) for definitions that look up tables and columns.
CREATE VIEW IF NOT EXISTS user_tables AS
    SELECT table_name FROM information_schema.tables
    WHERE table_schema = SCHEMA() AND table_type = 'BASE TABLE';

CREATE VIEW IF NOT EXISTS user_tab_columns AS
    SELECT table_name, column_name, data_type, ordinal_position AS column_id
    FROM information_schema.columns
    WHERE table_schema = SCHEMA();

CREATE VIEW IF NOT EXISTS user_synonyms AS
    SELECT synonym_name, synonym_for AS table_name, synonym_for_schema AS table_owner
    FROM information_schema.synonyms
    WHERE synonym_schema = SCHEMA();
-- END other
