/*
 * Bundles two String fields, an int and a boxed Boolean into one mutable record, with public
 * fields and matching accessors that give the same direct, unchecked access.
 */
package com.midatix.tytx.bean;

public    class BeanOfTxtMain {

         public  String ExSql;
         public  int Index;
         public  String JudgeSql;
         /**
          * Being a boxed Boolean, JudgeValue starts as null and accepts null; unboxing such a
          * value into a boolean throws NullPointerException.
          */
         public  Boolean JudgeValue;
        public String getExSql() {
            return ExSql;
        }
        public void setExSql(String exSql) {
            ExSql = exSql;
        }
        public int getIndex() {
            return Index;
        }
        public void setIndex(int index) {
            Index = index;
        }
        public String getJudgeSql() {
            return JudgeSql;
        }
        public void setJudgeSql(String judgeSql) {
            JudgeSql = judgeSql;
        }
        public Boolean getJudgeValue() {
            return JudgeValue;
        }
        public void setJudgeValue(Boolean judgeValue) {
            JudgeValue = judgeValue;
        }
        
    }
