INSERT INTO publicarea(id,code,name,relevance_id) VALUES(1,'110000','北京市',0);
INSERT INTO publicarea(id,code,name,relevance_id) VALUES(2,'310000','上海市',0);
INSERT INTO publicarea(id,code,name,relevance_id) VALUES(3,'110100','北京市',110000);
INSERT INTO publicarea(id,code,name,relevance_id) VALUES(4,'310100','上海市',310000);
INSERT INTO publicarea(id,code,name,relevance_id) VALUES(5,'110101','东城区',110100);
INSERT INTO publicarea(id,code,name,relevance_id) VALUES(6,'110108','海淀区',110100);
INSERT INTO publicarea(id,code,name,relevance_id) VALUES(7,'310101','黄浦区',310100);
INSERT INTO publicarea(id,code,name,relevance_id) VALUES(8,'310104','徐汇区',310100);
