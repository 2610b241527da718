CREATE TABLE agent (
    id TEXT PRIMARY KEY,
    online INTEGER NOT NULL DEFAULT 0,
    last_seen INTEGER
);

CREATE TABLE agent_config (
    agent_id TEXT NOT NULL,
    name TEXT NOT NULL,
    value TEXT,
    PRIMARY KEY (agent_id, name)
);

CREATE TABLE object_group (
    id INTEGER PRIMARY KEY AUTOINCREMENT,
    name TEXT NOT NULL UNIQUE
);

CREATE TABLE task (
    id INTEGER PRIMARY KEY AUTOINCREMENT,
    type TEXT NOT NULL,
    agent_id TEXT NULL,
    status TEXT NOT NULL,
    payload TEXT
);

CREATE TABLE sp_config (
    id INTEGER PRIMARY KEY CHECK (id = 1),
    server TEXT NOT NULL,
    port INTEGER NOT NULL,
    node TEXT NOT NULL
);
