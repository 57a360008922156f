/*
 * Maps a reply holding a top-level code and msg, a list of AntispamBean entries, and a ResultBean
 * whose labels nest LabelsBean, then SubLabelsBean and DetailsBean. Each class is a plain holder
 * whose getters and setters read and write its public fields directly. Nothing validates or
 * converts values, so lists and nested objects stay null until set.
 */
package com.seldanex.kangeqiu.bean;

import java.util.List;

public class YiDunBean {

    /**
     * code and msg are copied through as received; nothing in this class checks or interprets
     * them.
     */
    public int code;
    public String msg;
    /**
     * May be null or empty; each entry carries its own taskId.
     */
    public List<AntispamBean> antispam;
    public ResultBean result;

    public List<AntispamBean> getAntispam() {
        return antispam;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setAntispam(List<AntispamBean> antispam) {
        this.antispam = antispam;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * One entry per task, holding action, censorType and status as ints whose meanings are left to
     * callers, plus name and taskId. It is static, so it can be built without an enclosing
     * YiDunBean.
     */
    public static class AntispamBean {

        public int action;
        public int censorType;
        public String name;
        public int status;
        public String taskId;

        public int getAction() {
            return action;
        }

        public int getCensorType() {
            return censorType;
        }

        public String getName() {
            return name;
        }

        public int getStatus() {
            return status;
        }

        public String getTaskId() {
            return taskId;
        }

        public void setAction(int action) {
            this.action = action;
        }

        public void setCensorType(int censorType) {
            this.censorType = censorType;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setTaskId(String taskId) {
            this.taskId = taskId;
        }
    }

    /**
     * Repeats the action, censorType, status and taskId fields of AntispamBean, and adds a labels
     * list and a lang list.
     */
    public static class ResultBean {

        public int action;
        public int censorType;
        public int status;
        public String taskId;
        public List<LabelsBean> labels;
        /**
         * Declared List<?>, so callers must check or cast each element, and no element except null
         * can be added through this type.
         */
        public List<?> lang;

        public int getAction() {
            return action;
        }

        public int getCensorType() {
            return censorType;
        }

        public List<LabelsBean> getLabels() {
            return labels;
        }

        public List<?> getLang() {
            return lang;
        }

        public int getStatus() {
            return status;
        }

        public String getTaskId() {
            return taskId;
        }

        public void setAction(int action) {
            this.action = action;
        }

        public void setCensorType(int censorType) {
            this.censorType = censorType;
        }

        public void setLabels(List<LabelsBean> labels) {
            this.labels = labels;
        }

        public void setLang(List<?> lang) {
            this.lang = lang;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setTaskId(String taskId) {
            this.taskId = taskId;
        }

        /**
         * One label with its int level, optional details and a list of sublabels; static like its
         * siblings, so it needs no enclosing instance.
         */
        public static class LabelsBean {

            public DetailsBean details;
            public int label;
            public int level;
            /**
             * Each sublabel is wrapped in a SubLabelsBean rather than held as a plain string, so
             * callers read subLabel from each element.
             */
            public List<SubLabelsBean> subLabels;

            public DetailsBean getDetails() {
                return details;
            }

            public int getLabel() {
                return label;
            }

            public int getLevel() {
                return level;
            }

            public List<SubLabelsBean> getSubLabels() {
                return subLabels;
            }

            public void setDetails(DetailsBean details) {
                this.details = details;
            }

            public void setLabel(int label) {
                this.label = label;
            }

            public void setLevel(int level) {
                this.level = level;
            }

            public void setSubLabels(List<SubLabelsBean> subLabels) {
                this.subLabels = subLabels;
            }

            /**
             * Holds a single subLabel string, null until set.
             */
            public static class SubLabelsBean {

                public String subLabel;

                public String getSubLabel() {
                    return subLabel;
                }

                public void setSubLabel(String subLabel) {
                    this.subLabel = subLabel;
                }
            }

            /**
             * Holds a list of hint strings and a hitInfos list whose element type is left open.
             */
            public static class DetailsBean {
                public List<String> hint;
                /**
                 * Like lang, elements arrive untyped and must be checked before use.
                 */
                public List<?> hitInfos;

                public List<String> getHint() {
                    return hint;
                }

                public List<?> getHitInfos() {
                    return hitInfos;
                }

                public void setHint(List<String> hint) {
                    this.hint = hint;
                }

                public void setHitInfos(List<?> hitInfos) {
                    this.hitInfos = hitInfos;
                }
            }
        }
    }
}
