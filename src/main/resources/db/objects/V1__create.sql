CREATE TABLE protected_object (
    id INTEGER PRIMARY KEY AUTOINCREMENT,
    group_id INTEGER NOT NULL,
    name TEXT NOT NULL,
    type TEXT NOT NULL,
    UNIQUE (group_id, name)
);
