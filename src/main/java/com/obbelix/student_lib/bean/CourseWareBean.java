/*
 * Holds one courseware record as a tree of plain mutable objects: CourseWareBean keeps top-level
 * ids, flags and time strings plus cpList; each CpListBean keeps definition, points and tests
 * lists; each PointsBean keeps a content list of ContentBean items. No method computes anything.
 * Every getter returns the field as last set, and every list getter returns the stored list object
 * itself, so edits made through it change the bean. Every class in the tree implements
 * Serializable, which Java default serialization needs for the whole graph, so a nested type added
 * without it makes writing the root throw NotSerializableException.
 */
package com.obbelix.student_lib.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape; adding, removing or
 * retyping a field makes instances serialized before the change fail to read back with
 * InvalidClassException.
 */
public class CourseWareBean implements Serializable {
    private String back;
    /**
     * course_id is a String, unlike the int cw_id and tid, so comparing it with an int id needs a
     * conversion first.
     */
    private String course_id;
    private String cover;
    /**
     * create_time and update_time are kept as raw strings; this class neither parses them nor
     * checks their format.
     */
    private String create_time;
    /**
     * cpList is null until setCpList is called; nothing here creates an empty list, so code that
     * iterates it has to handle null.
     */
    private List<CpListBean> cpList;
    /**
     * This field and the other int fields start at 0 and stay 0 if never set, so a getter
     * returning 0 cannot tell an absent value from a real zero.
     */
    private int cw_id;
    /**
     * cwtype and type are distinct fields; setting one does not change the other.
     */
    private int cwtype;
    private int difficulty;
    private int grade_type;
    private int status;
    private int subject;
    private int tid;
    private int type;
    /**
     * uid here is an int, while LoginBean.UserBean.uid is a long, so assigning that value here
     * needs a narrowing cast.
     */
    private int uid;
    private String update_time;
    /**
     * valid and status are separate ints; no method here combines them into one state.
     */
    private int valid;
    /**
     * points holds Strings here, while CpListBean.points holds PointsBean objects and
     * ContentBean.points holds Integers, so the shared name does not mean a shared type.
     */
    private List<String> points;

    public String getBack() {
        return back;
    }

    public String getCourse_id() {
        return course_id;
    }

    public String getCover() {
        return cover;
    }

    public String getCreate_time() {
        return create_time;
    }

    public List<CpListBean> getCpList() {
        return cpList;
    }

    public int getCw_id() {
        return cw_id;
    }

    public int getCwtype() {
        return cwtype;
    }

    public int getDifficulty() {
        return difficulty;
    }

    public int getGrade_type() {
        return grade_type;
    }

    public List<String> getPoints() {
        return points;
    }

    public int getStatus() {
        return status;
    }

    public int getSubject() {
        return subject;
    }

    public int getTid() {
        return tid;
    }

    public int getType() {
        return type;
    }

    public int getUid() {
        return uid;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public int getValid() {
        return valid;
    }

    public void setBack(String back) {
        this.back = back;
    }

    public void setCourse_id(String course_id) {
        this.course_id = course_id;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    /**
     * Stores the caller's list reference as it is, and null is accepted; later changes the caller
     * makes to that list show up in this bean.
     */
    public void setCpList(List<CpListBean> cpList) {
        this.cpList = cpList;
    }

    public void setCw_id(int cw_id) {
        this.cw_id = cw_id;
    }

    public void setCwtype(int cwtype) {
        this.cwtype = cwtype;
    }

    public void setDifficulty(int difficulty) {
        this.difficulty = difficulty;
    }

    public void setGrade_type(int grade_type) {
        this.grade_type = grade_type;
    }

    public void setPoints(List<String> points) {
        this.points = points;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSubject(int subject) {
        this.subject = subject;
    }

    public void setTid(int tid) {
        this.tid = tid;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public void setValid(int valid) {
        this.valid = valid;
    }

    /**
     * CpListBean is a static nested class, so an instance exists without any CourseWareBean and
     * holds no link back to the one whose cpList contains it; code that needs the parent's cw_id
     * has to pass it along.
     */
    public static class CpListBean implements Serializable {
        private String back;
        private String cover;
        /**
         * definition_url is separate from the definition list and from each DefinitionBean's own
         * definition_url; nothing here keeps them in step.
         */
        private String definition_url;
        private String desc;
        private int id;
        private String name;
        private List<DefinitionBean> definition;
        private List<PointsBean> points;
        /**
         * Items are TestsBean, a class with the same fields as PointsBean.ContentBean but with no
         * shared type, so one cannot be assigned to the other.
         */
        private List<TestsBean> tests;

        public String getBack() {
            return back;
        }

        public String getCover() {
            return cover;
        }

        public List<DefinitionBean> getDefinition() {
            return definition;
        }

        public String getDefinition_url() {
            return definition_url;
        }

        public String getDesc() {
            return desc;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public List<PointsBean> getPoints() {
            return points;
        }

        public List<TestsBean> getTests() {
            return tests;
        }

        public void setBack(String back) {
            this.back = back;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public void setDefinition(List<DefinitionBean> definition) {
            this.definition = definition;
        }

        public void setDefinition_url(String definition_url) {
            this.definition_url = definition_url;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPoints(List<PointsBean> points) {
            this.points = points;
        }

        public void setTests(List<TestsBean> tests) {
            this.tests = tests;
        }

        /**
         * DefinitionBean is a flat entry in a definition list; parent_id and level are plain ints,
         * and no code here resolves parent_id to another entry or orders entries by level.
         */
        public static class DefinitionBean implements Serializable {
            private int d_id;

            private String definition_url;
            /**
             * key and value are independent strings; the class does not treat them as a map entry
             * or check that either one is set.
             */
            private String key;
            private int level;
            private String name;
            private int parent_id;
            private int status;
            private int subject;
            private String value;

            public int getD_id() {
                return d_id;
            }

            public String getDefinition_url() {
                return definition_url;
            }

            public String getKey() {
                return key;
            }

            public int getLevel() {
                return level;
            }

            public String getName() {
                return name;
            }

            public int getParent_id() {
                return parent_id;
            }

            public int getStatus() {
                return status;
            }

            public int getSubject() {
                return subject;
            }

            public String getValue() {
                return value;
            }

            public void setD_id(int d_id) {
                this.d_id = d_id;
            }

            public void setDefinition_url(String definition_url) {
                this.definition_url = definition_url;
            }

            public void setKey(String key) {
                this.key = key;
            }

            public void setLevel(int level) {
                this.level = level;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setParent_id(int parent_id) {
                this.parent_id = parent_id;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public void setSubject(int subject) {
                this.subject = subject;
            }

            public void setValue(String value) {
                this.value = value;
            }
        }

        /**
         * PointsBean is an element of CpListBean.points; like DefinitionBean it stores parent_id
         * and level without linking entries, and it owns the content list of ContentBean items.
         */
        public static class PointsBean implements Serializable {
            private String desc;
            private int id;
            private int level;
            private String name;
            private int parent_id;
            private List<ContentBean> content;

            public List<ContentBean> getContent() {
                return content;
            }

            public String getDesc() {
                return desc;
            }

            public int getId() {
                return id;
            }

            public int getLevel() {
                return level;
            }

            public String getName() {
                return name;
            }

            public int getParent_id() {
                return parent_id;
            }

            public void setContent(List<ContentBean> content) {
                this.content = content;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setLevel(int level) {
                this.level = level;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setParent_id(int parent_id) {
                this.parent_id = parent_id;
            }

            /**
             * ContentBean is nested inside PointsBean only for grouping; because it is static, it
             * keeps no reference to the PointsBean whose content list holds it.
             */
            public static class ContentBean implements Serializable {
                private int id;
                private String url;
                /**
                 * answer and pure_answer are stored separately; no code here derives one from the
                 * other, so setting one leaves the other unchanged.
                 */
                private String answer;
                private String hint;
                private String remark;
                private String pure_answer;
                /**
                 * stem_html is kept as an HTML string; this class neither parses nor escapes it.
                 */
                private String stem_html;
                /**
                 * This is a per-item difficulty, independent of CourseWareBean.difficulty; neither
                 * is derived from the other here.
                 */
                private int difficulty;
                private int core;
                /**
                 * This type and TestsBean.type are plain ints; this class checks no set of allowed
                 * values, so any int is stored.
                 */
                private int type;
                /**
                 * The ids are Integer objects; unboxing a null element to int throws
                 * NullPointerException.
                 */
                private List<Integer> points;

                public String getAnswer() {
                    return answer;
                }

                public int getCore() {
                    return core;
                }

                public int getDifficulty() {
                    return difficulty;
                }

                public String getHint() {
                    return hint;
                }

                public int getId() {
                    return id;
                }

                public List<Integer> getPoints() {
                    return points;
                }

                public String getPure_answer() {
                    return pure_answer;
                }

                public String getRemark() {
                    return remark;
                }

                public String getStem_html() {
                    return stem_html;
                }

                public int getType() {
                    return type;
                }

                public String getUrl() {
                    return url;
                }

                public void setAnswer(String answer) {
                    this.answer = answer;
                }

                public void setCore(int core) {
                    this.core = core;
                }

                public void setDifficulty(int difficulty) {
                    this.difficulty = difficulty;
                }

                public void setHint(String hint) {
                    this.hint = hint;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public void setPoints(List<Integer> points) {
                    this.points = points;
                }

                public void setPure_answer(String pure_answer) {
                    this.pure_answer = pure_answer;
                }

                public void setRemark(String remark) {
                    this.remark = remark;
                }

                public void setStem_html(String stem_html) {
                    this.stem_html = stem_html;
                }

                public void setType(int type) {
                    this.type = type;
                }

                public void setUrl(String url) {
                    this.url = url;
                }
            }
        }

        /**
         * TestsBean has the same field names and types as PointsBean.ContentBean but is declared
         * separately at the CpListBean level, so a change to one class's fields is not carried
         * over to the other.
         */
        public static class TestsBean implements Serializable {
            private int id;
            private String url;
            private String answer;
            private String hint;
            private String remark;
            private String pure_answer;
            private String stem_html;
            private int difficulty;
            private int core;
            private int type;
            private List<Integer> points;

            public String getAnswer() {
                return answer;
            }

            public int getCore() {
                return core;
            }

            public int getDifficulty() {
                return difficulty;
            }

            public String getHint() {
                return hint;
            }

            public int getId() {
                return id;
            }

            public List<Integer> getPoints() {
                return points;
            }

            public String getPure_answer() {
                return pure_answer;
            }

            public String getRemark() {
                return remark;
            }

            public String getStem_html() {
                return stem_html;
            }

            public int getType() {
                return type;
            }

            public String getUrl() {
                return url;
            }

            public void setAnswer(String answer) {
                this.answer = answer;
            }

            public void setCore(int core) {
                this.core = core;
            }

            public void setDifficulty(int difficulty) {
                this.difficulty = difficulty;
            }

            public void setHint(String hint) {
                this.hint = hint;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setPoints(List<Integer> points) {
                this.points = points;
            }

            public void setPure_answer(String pure_answer) {
                this.pure_answer = pure_answer;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public void setStem_html(String stem_html) {
                this.stem_html = stem_html;
            }

            public void setType(int type) {
                this.type = type;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }
}
