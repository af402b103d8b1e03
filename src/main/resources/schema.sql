create table arrests (id int, department text, level text);
create table vigilances (country text, department text, level text);
create table pollutions (activity text, parameter text);
